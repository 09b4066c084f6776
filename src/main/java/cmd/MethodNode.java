package cmd;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A method row under a MethodGroupNode; the adapter shows its name, resolved to text when it can.
 * The function screen's actions (model.MethodInfo) are of this kind.
 */
public class MethodNode extends BaseNode {
    public final String name;

    public MethodNode(String name) {
        this.name = name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
