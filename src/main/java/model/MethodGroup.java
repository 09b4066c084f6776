package model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A group row of the action tree, one per class carrying a GroupName annotation. name is the raw
 * group key. methods is created on first use and serves the duplicate check; triggers holds the
 * same entries as the child rows shown when the group is expanded.
 */
public final class MethodGroup extends BaseExpandNode {
    public final String name;
    public List<MethodInfo> methods;
    public final List<BaseNode> triggers = new ArrayList<BaseNode>();

    public MethodGroup(String name) {
        this.name = name;
        // Groups start collapsed, so the list first shows only the group names.
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return triggers;
    }
}
