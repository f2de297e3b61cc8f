// Stand-in for the result type of an HMS GRS remote request (Huawei's network-grs library, served
// only from Huawei's Maven), which analytics.TimedFuture holds a Future of. The copy uses it as a
// type only, so it has no members.
package xd;

public final class TaskResult {
}
