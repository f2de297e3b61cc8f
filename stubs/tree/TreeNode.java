// Stand-in for the node type of a tree in an unidentified library that util.UtilsKt.hasNoParent
// reads; only the member it calls.
package tree;

public interface TreeNode {
    Object getParent();
}
