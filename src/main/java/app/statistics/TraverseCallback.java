/*
 * Callback for a node traversal: subclasses act on each node, and by default a node is descended
 * into only if it reports itself traversable.
 */
package app.statistics;

public abstract class TraverseCallback {

    public abstract void traverseCallBack(TraverseNode node);

    public boolean needTraverse(TraverseNode viewNode) {
        return viewNode.isTraversable();
    }
}
