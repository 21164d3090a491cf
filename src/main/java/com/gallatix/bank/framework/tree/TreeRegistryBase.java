/*
 * Builds KeyValuePair trees from JSON sections. initTree sets only the root, made from the named
 * section. Children come from fillNode, which walks the section's children array and recurses into
 * each child. A full tree therefore needs initTree first, then fillNode on the new root with the
 * same section.
 */
package com.gallatix.bank.framework.tree;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从 JSON 装载树：每个分区为 {"key","value","tag","children":[同样结构...]}，分区对象本身是根节点。
 */
public class TreeRegistryBase {

    /**
     * 取名为 name 的分区，没有时为 null。
     */
    protected JSONObject getSection(JSONObject src, String name) {
        return src == null ? null : src.optJSONObject(name);
    }

    /**
     * 以分区对象建立新的根节点（原有节点全部丢弃）。
     */
    protected void initTree(Tree<KeyValuePair> tree, JSONObject src, String name) {
        JSONObject section = getSection(src, name);
        tree.setRoot(section == null ? null : new TreeNode<KeyValuePair>(toPair(section)));
    }

    /**
     * 把 section 的 children 依次挂到 node 下，递归处理下级。
     */
    protected void fillNode(TreeNode<KeyValuePair> node, JSONObject section) {
        if (node == null || section == null) {
            return;
        }
        // A missing or non-array children entry ends this branch, which leaves the node a leaf.
        JSONArray children = section.optJSONArray("children");
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.length(); i++) {
            // Non-object entries are skipped: for children [{"key":"b"}, 5], only b becomes a
            // child. Recursion depth follows the JSON nesting.
            JSONObject item = children.optJSONObject(i);
            if (item != null) {
                TreeNode<KeyValuePair> child = new TreeNode<KeyValuePair>(toPair(item));
                node.addChild(child);
                fillNode(child, item);
            }
        }
    }

    private static KeyValuePair toPair(JSONObject item) {
        KeyValuePair pair = new KeyValuePair(item.optString("key"), item.optString("value"));
        // A missing key or value becomes an empty string, while a missing tag stays null.
        pair.setTag(item.optString("tag", null));
        return pair;
    }
}
