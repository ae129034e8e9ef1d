// Stand-in for the cocos2d-android engine's node: it keeps its children. It draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
    private final List<CCNode> children = new ArrayList<CCNode>();

    public CCNode addChild(CCNode child, int z) {
        children.add(child);
        return this;
    }

    public List<CCNode> getChildren() {
        return children;
    }
}
