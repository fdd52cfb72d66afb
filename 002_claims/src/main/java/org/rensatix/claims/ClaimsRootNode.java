package org.rensatix.claims;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

/** The hidden root of the Claims, Fleet and customer viewer explorers: the given children, not a BeanNode. */
public class ClaimsRootNode extends AbstractNode {

    public ClaimsRootNode(Children children, String name) {
        super(children);
        setName(name);
        setDisplayName(Bundle.CTRL_RootName());
    }
}
