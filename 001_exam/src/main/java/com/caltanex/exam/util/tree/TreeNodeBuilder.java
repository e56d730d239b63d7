package com.caltanex.exam.util.tree;

import cn.hutool.core.util.ReflectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Builds a tree from a flat list of nodes that carry the fields id, pId (parent id) and children.
 */
public class TreeNodeBuilder {

    private TreeNodeBuilder() {
    }

    /**
     * Links each node to its children (list order kept) and returns the roots: the nodes whose
     * parent is not in the list.
     */
    public static <T> List<T> assembleTree(List<T> nodes) {
        Set<Object> ids = nodes.stream().map(n -> ReflectUtil.getFieldValue(n, "id")).collect(Collectors.toSet());
        Map<Object, List<T>> byParent = nodes.stream().filter(n -> ids.contains(parentId(n)))
                .collect(Collectors.groupingBy(TreeNodeBuilder::parentId));
        nodes.forEach(n -> ReflectUtil.setFieldValue(n, "children", byParent.getOrDefault(ReflectUtil.getFieldValue(n, "id"), new ArrayList<>())));
        return nodes.stream().filter(n -> !ids.contains(parentId(n))).collect(Collectors.toList());
    }

    private static Object parentId(Object node) {
        return Objects.requireNonNullElse(ReflectUtil.getFieldValue(node, "pId"), "");
    }
}
