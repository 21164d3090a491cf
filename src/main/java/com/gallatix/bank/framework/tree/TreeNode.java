/*
 * Node for Tree that holds a value, a parent link and an ordered list of children. insertChild,
 * and addChild through it, is the only code that sets parent, so a node added directly through
 * getChildren keeps a null parent. Equality and toString look only at the value and the children,
 * never at the parent.
 */
package com.gallatix.bank.framework.tree;

import java.util.ArrayList;

/**
 * 节点的定义
 * <p/>
 * 定义了一个泛型：理论上而言可以将为{@link Tree}存储的节点进行描述
 */
public class TreeNode<T> {
    private T value;
    private TreeNode<T> parent;
    /**
     * Starts empty, so getChildren never returns null.
     */
    private ArrayList<TreeNode<T>> children = new ArrayList<TreeNode<T>>();

    public TreeNode() {
    }

    public TreeNode(T value) {
        this();
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }


    /**
     * Returns the live list, so changes made through it alter this node's children.
     */
    public ArrayList<TreeNode<T>> getChildren() {
        return this.children;
    }

    public int getChildCount() {
        return getChildren().size();
    }

    /**
     * 返回索引为index的子节点
     */
    public TreeNode<T> getChild(int index) {
        return children.get(index);
    }

    public boolean isLeaf() {
        return getChildCount() < 1;
    }


    public void addChild(TreeNode<T> child) {
        insertChild(children.size(), child);
    }

    /**
     * The index must lie between 0 and the current child count, otherwise the ArrayList throws
     * IndexOutOfBoundsException. The child is not removed from any earlier parent's list.
     */
    public void insertChild(int index, TreeNode<T> child) {
        if (child == null) {
            throw new IllegalArgumentException("The child will been added is null.");
        }
        child.parent = this;
        children.add(index, child);
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Value "a:1" with one leaf child "b:2" prints "[a:1[[b:2[]]]]"; a node with a null value
        // prints "[null]" and omits its children.
        sb.append("[" + (value == null ? "null" : value.toString() + children.toString()) + "]");
        return sb.toString();
    }


    /**
     * TODO 需要重写getValue().hashCode()方法
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object obj) {
        // Only values are compared, so two nodes with equal values are equal whatever their
        // parents or children.
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof TreeNode)) {
            return false;
        }

        TreeNode<T> other = (TreeNode<T>) obj;
        if (this.value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!this.value.equals(other.value)) {
            return false;
        }

        return true;
    }
}
