/*
 * Callback that receives a Task when the task's listeners are dispatched.
 */
package tasks;

public interface OnCompleteListener<ResultT> {
  void onComplete(Task task);

}
