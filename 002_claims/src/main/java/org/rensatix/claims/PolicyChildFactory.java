/*
 * Turns a list of Policy beans into leaf nodes for an explorer view, one node per list element.
 * Each PolicyBeanNode carries its bean in its lookup and is named by policy and record number. Its
 * context menu lists the actions registered under Actions/NodeActionFleet, where the fleet
 * populate and delete listeners sit. Its sheet starts from an empty default sheet instead of the
 * bean's introspected properties, so the single added property is all it lists.
 */
package org.rensatix.claims;

import demo.Policy;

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

public class PolicyChildFactory extends ChildFactory<Policy>  {

    /**
     * Public and held by reference; createKeys reads its current contents each time keys are
     * built.
     */
    public List<Policy> resultList;

    public PolicyChildFactory(List<Policy> resultList){
       this.resultList=resultList;
    }
   
    @Override
    protected boolean createKeys(List<Policy> list) {
        
      //Iterate through the given list and put all elements in the key list
      for (Policy policy : resultList) {
         list.add(policy);
      }
      // Returning true marks the key list as complete.
      return true;
    }
    
    @Override
    protected Node createNodeForKey(Policy c) {
        try {
            return new PolicyBeanNode(c);
        } catch (IntrospectionException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Reached only after an IntrospectionException was logged; ChildFactory then shows no node
        // for this policy.
        return null;
    }
    
  public class PolicyBeanNode extends BeanNode{

        /**
         * Description text captured in the constructor; a null description becomes the text "null"
         * through String.valueOf.
         */
        private String state;

        public Object getmyBean()
        {
            return super.getBean();
        }

        @Override
        protected Sheet createSheet() {
            // Sheet.createDefault already holds a properties set, so the null branch below does
            // not run here.
            Sheet sheet = Sheet.createDefault();
            Sheet.Set sheetSet = sheet.get(Sheet.PROPERTIES);
            if (sheetSet == null) {
                sheetSet = Sheet.createPropertiesSet();
                sheet.put(sheetSet);
            }


            final PropertySupport.ReadWrite prop = new PropertySupport.ReadWrite("Optionalendorsetext", String.class, "optionalendorsetext", "optionalendorsetext") {

                @Override
                public void setValue(Object arg0) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
                    throw new UnsupportedOperationException("Not supported yet.");
                }

                @Override
                public Object getValue() throws IllegalAccessException, InvocationTargetException {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            };
            // Hides the custom editor button for this property in the property sheet.
            prop.setValue("suppressCustomEditor", true);
            sheetSet.put(prop);

            return sheet;
        }

        public PolicyBeanNode(Policy bean) throws IntrospectionException{ super(bean, Children.LEAF, Lookups.singleton(bean));
            state = String.valueOf(bean.getDescription());
            // Example: polnum 7 and number 2 give Policy-7Record-2, with no separator before
            // Record.
            setDisplayName("Policy-"+ bean.getPolnum() + "Record-" + bean.getNumber());
            setShortDescription("Policy-"+ bean.getPolnum() + "Record-" + bean.getNumber());
        }

         @Override
         public Action[] getActions(boolean context) {
             // The fleet populate action (position 100) and delete action (position 200) register
             // in this folder, so they appear in that order.
             java.util.List<? extends Action> actionsForPolicy = Utilities.actionsForPath("Actions/NodeActionFleet");
             return actionsForPolicy.toArray(new Action[actionsForPolicy.size()]);
        }
  }
}
