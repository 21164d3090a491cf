/*
 * Generic rooted tree built from TreeNode links, with node counting, a depth-first search by value
 * equality and a preorder listing of all nodes.
 */
package com.gallatix.bank.framework.tree;

import java.util.ArrayList;
import java.util.List;

public class Tree<T> {
    private TreeNode<T> root;

    /**
     * countNodes counts descendants but not the node it starts from, so 1 is added for the root.
     * For a root with 2 children, one of which has 3 children, countNodes gives 2 + 3 = 5 and size
     * returns 6; an empty tree gives 0.
     */
    public int size(){
        if(root != null ){
            return countNodes(root) + 1;
        }
        return 0;
    }
    private int countNodes(TreeNode<T> e){
        int count = e.getChildCount();
        for(TreeNode<T> child : e.getChildren()){
            count += countNodes(child);
        }
        return count;
    }

    public TreeNode<T> getRoot() {
        return root;
    }

    public void setRoot(TreeNode<T> root) {
        this.root = root;
    }

    public TreeNode<T> find(T value){
        if(root == null){
            return null;
        }else{
            return findFrom(root, value);
        }
    }
    /**
     * Searches in preorder and stops at the first node whose value equals the target. A node with
     * a null value throws NullPointerException here.
     */
    private TreeNode<T> findFrom(TreeNode<T> e, T value){

        if (e.getValue().equals(value)) {
            return e;
        }else if (!e.isLeaf()){
            TreeNode<T> find = null;
            int i = 0;
            while(find == null && i < e.getChildCount()){
                find = findFrom(e.getChild(i), value);
                i++;
            }
            return find;
        }else{
            return null;
        }
    }


    public boolean contains(T value) {
        return find(value) != null;
    }


    /**
     * Lists nodes in preorder, each parent before its children and children in index order; an
     * empty tree gives an empty list.
     */
    public ArrayList<TreeNode<T>> getAllNodes(){
        ArrayList<TreeNode<T>> list = new ArrayList<TreeNode<T>>();
        if(root != null)
            collectNodes(root, list);
        return list;
    }

    private void collectNodes(TreeNode<T> e, List<TreeNode<T>> collection){
        collection.add(e); // 唯一调用collectNodes的地方collection是一个ArrayList
        for(TreeNode<T> child : e.getChildren()){
            collectNodes(child, collection); // 在collectNodes中又向collection中添加，即在遍历的时候insert，应该是添加到数据最尾部。
        }
    }

    /**
     * Returns null, not an empty string, when the tree has no root.
     */
    public String toString(){
        return root != null ? getAllNodes().toString() : null;
    }
}
