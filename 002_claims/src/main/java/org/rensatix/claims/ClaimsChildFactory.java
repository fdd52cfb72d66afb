/*
 * Turns a list of Claims beans into NetBeans nodes for an explorer view. createKeys copies every
 * list element into the key list in one pass, and createNodeForKey wraps each key in a
 * ClaimsBeanNode. Each node is a leaf whose lookup holds its Claims bean and which is named by
 * policy and record number. Its property sheet adds a read-only description, and its context menu
 * lists the actions registered under Actions/NodeActionClaims, where the claims populate and
 * delete listeners sit.
 */
package org.rensatix.claims;

import demo.Claims;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.BeanNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.Exceptions;
import org.openide.util.Utilities;
import org.openide.util.lookup.Lookups;

public class ClaimsChildFactory extends ChildFactory<Claims>  {

    /**
     * Held by reference; keys reflect the list's contents at the moment createKeys runs.
     */
    private List<Claims> resultList;

    public ClaimsChildFactory(List<Claims> resultList){
       this.resultList=resultList;
    }
   
    @Override
    protected boolean createKeys(List<Claims> list) {
        
      //Iterate through the given list and put all elements in the key list
      for (Claims claim : resultList) {
         list.add(claim);
      }
      // Returning true tells ChildFactory the key list is complete, so it is not asked for more
      // keys.
      return true;
    }
    
    @Override
    protected Node createNodeForKey(Claims c) {
        try {
            return new ClaimsBeanNode(c);
        } catch (IntrospectionException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Reached only after an IntrospectionException was logged; ChildFactory then shows no node
        // for this claim.
        return null;
    }
    
  class ClaimsBeanNode extends BeanNode{

        
        /**
         * Description text captured once in the constructor, so later changes to the bean's
         * description do not show in the sheet.
         */
        private String state;

        Object getmyBean() {
            return super.getBean();
        }

        @Override
        protected Sheet createSheet() {
            Sheet sheet = super.createSheet();
            Sheet.Set sheetSet = sheet.get(Sheet.PROPERTIES);
            if (sheetSet == null) {
                sheetSet = Sheet.createPropertiesSet();
                sheet.put(sheetSet);
            }

            // Read-only property named description whose value is the captured text; a null
            // description appears as the text "null" because of String.valueOf.
            final PropertySupport.ReadOnly prop = new PropertySupport.ReadOnly<String>("description", String.class, "description", "description") {

                @Override
                public String getValue() throws IllegalAccessException, InvocationTargetException {
                    return state;
                }
            };
            // Hides the custom editor button for this property in the property sheet.
            prop.setValue("suppressCustomEditor", true);
            sheetSet.put(prop);
            return sheet;
        }

        public ClaimsBeanNode(Claims bean) throws IntrospectionException{ super(bean, Children.LEAF, Lookups.singleton(bean));
            state = String.valueOf(bean.getDescription());
            // Example: polnum 12 and number 3 give Policy-12Record-3, with no separator before
            // Record.
            setDisplayName("Policy-"+ bean.getPolnum() + "Record-" + bean.getNumber());
            setShortDescription("Policy-"+ bean.getPolnum() + "Record-" + bean.getNumber());
        }


         @Override
         public Action[] getActions(boolean context) {
             // The claims populate action (position 100) and delete action (position 200) register
             // in this folder, so they appear in that order.
             java.util.List<? extends Action> actionsForClaims = Utilities.actionsForPath("Actions/NodeActionClaims");
            return actionsForClaims.toArray(new Action[actionsForClaims.size()]);
        }
  }
}
