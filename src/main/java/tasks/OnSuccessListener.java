/*
 * Callback that receives a result; BlockingTaskListener uses it to count down its latch.
 */
package tasks;

public interface OnSuccessListener<ResultT> {
  void onSuccess(ResultT result);
}
