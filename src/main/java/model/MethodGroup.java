package model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import cmd.MethodGroupNode;

/**
 * A group row of the action tree, one per class carrying a GroupName annotation. name is the raw
 * group key. methods is created on first use and serves the duplicate check; triggers holds the
 * same entries as the child rows shown when the group is expanded.
 */
public final class MethodGroup extends MethodGroupNode {
    public List<MethodInfo> methods;
    public final List<BaseNode> triggers;

    public MethodGroup(String name) {
        super(name, new ArrayList<BaseNode>());
        triggers = children;
        // Groups start collapsed, so the list first shows only the group names.
        setExpanded(false);
    }

}
