package cmd;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A foldable group row of CmdTreeAdapter's second mode: a name and its method rows. The function
 * screen's rows (model.MethodGroup) are of this kind.
 */
public class MethodGroupNode extends BaseExpandNode {
    public final String name;
    public final List<BaseNode> children;

    public MethodGroupNode(String name, List<BaseNode> children) {
        this.name = name;
        this.children = children == null ? new ArrayList<>() : children;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
