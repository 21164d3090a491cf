/*
 * Singleton that holds one KeyValuePair tree built from the JSON section named by the caller. load
 * runs TreeRegistryBase's initTree on the tree and then fills its root from getSection for the
 * same id.
 */
package com.gallatix.bank.framework.tree;

import org.json.JSONObject;

public class SharedTreeRegistry extends TreeRegistryBase {
    /**
     * Static but assigned in the private constructor, which runs once when INSTANCE is created.
     */
    private static Tree<KeyValuePair> tree;
    private static SharedTreeRegistry INSTANCE = new SharedTreeRegistry();

    private SharedTreeRegistry() {
        tree = new Tree<KeyValuePair>();
    }

    public static SharedTreeRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Every call reuses the same Tree object, so getTree callers see the result of the latest
     * load.
     */
    public void load(JSONObject src, String treeId) {
        initTree(tree, src, treeId);
        TreeNode<KeyValuePair> root = tree.getRoot();
        fillNode(root, getSection(src, treeId));
    }

    public Tree<KeyValuePair> getTree() {
        return tree;
    }
}
