/*
 * Models a tree of fixed depth as nested static classes. The data list holds DataBean entries,
 * each DataBean holds ChildrenBeanXX nodes, those hold ChildrenBeanX nodes, and those hold
 * ChildrenBean leaves. Every node below DataBean carries id, name and parentId strings. The
 * accessors only store and return values; nothing walks or validates the tree.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class InsTypeItemBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean has no id or name of its own, only the list of first-level nodes.
     */
    public static class DataBean {
        public List<ChildrenBeanXX> children;

        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanXX> children) {
            this.children = children;
        }

        public static class ChildrenBeanXX {
            /**
             * Each children list stays null until set, so a traversal must check every level for
             * null before iterating.
             */
            public List<ChildrenBeanX> children;
            public String id;
            public String name;
            /**
             * parentId is a plain String, and nothing here compares it with the enclosing node's
             * id, so a node can sit under one parent while naming another.
             */
            public String parentId;

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * Second level below DataBean; its children list holds ChildrenBean leaves.
             */
            public static class ChildrenBeanX {
                public List<ChildrenBean> children;
                public String id;
                public String name;
                public String parentId;

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getParentId() {
                    return parentId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                /**
                 * Leaf level with no children field, so the tree cannot go deeper than three
                 * levels below DataBean.
                 */
                public static class ChildrenBean {
                    public String id;
                    public String name;
                    public String parentId;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getParentId() {
                        return parentId;
                    }

                    public void setParentId(String parentId) {
                        this.parentId = parentId;
                    }
                }
            }
        }
    }
}
