/*
 * Singleton that holds two KeyValuePair trees, filled from the "jrzs" and "ydyh" sections of one
 * JSON object. Each tree goes through the same initTree, getSection and fillNode steps that
 * SharedTreeRegistry uses.
 */
package com.gallatix.bank.framework.tree;

import org.json.JSONObject;

public class TreeRegistry extends TreeRegistryBase {
    private static TreeRegistry INSTANCE = new TreeRegistry();
    private Tree<KeyValuePair> jrzsTree;
    private Tree<KeyValuePair> ydyhTree;

    private TreeRegistry() {
        jrzsTree = new Tree<KeyValuePair>();
        ydyhTree = new Tree<KeyValuePair>();

    }

    public static TreeRegistry getInstance() {
        return INSTANCE;
    }


    /**
     * Both trees are reloaded on every call, "jrzs" first and then "ydyh", whatever the name
     * argument is.
     */
    public void load(JSONObject src, String name) {
        initTree(jrzsTree, src, "jrzs");
        TreeNode<KeyValuePair> root = jrzsTree.getRoot();
        fillNode(root, getSection(src, "jrzs"));

        initTree(ydyhTree, src, "ydyh");
        TreeNode<KeyValuePair> ydyhRoot = ydyhTree.getRoot();
        fillNode(ydyhRoot, getSection(src, "ydyh"));


    }

    public Tree<KeyValuePair> getJrzsTree() {
        return jrzsTree;
    }

    public Tree<KeyValuePair> getYdyhTree() {
        return ydyhTree;
    }
}
