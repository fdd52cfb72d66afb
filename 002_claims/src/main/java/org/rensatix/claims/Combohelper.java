/*
 * Holds one combo-box choice: an integer code, display text, description and an additive flag. It
 * also keeps four string-keyed maps per coverage, for numeric values, coverage text, links and
 * suffixes. toString returns the display text for the combo to show, and equals compares only the
 * code, so helpers sharing a code are equal whatever their text or maps hold. covcounter tracks
 * unmarked coverages: addcov raises it, markcov lowers it for known coverages, and resetcov sets
 * it back to the coverage map's size.
 */
package org.rensatix.claims;

import java.util.HashMap;

public class Combohelper {

    private String display = "";
    private String desc = "";
    /**
     * -1 remains the code of a helper built with the no-argument constructor.
     */
    private Integer code = -1;
    private Integer covcounter = 0;
    private Boolean additive = false;
    /**
     * Raw maps; the readers cast what they fetch, so this map must hold only Double values and the
     * other three only String values.
     */
    private final HashMap hashmap;
    private final HashMap hashmapcov;
    private final HashMap hashmaplink;
    private final HashMap hashmapsuffix;

    Combohelper() {
        hashmap = new HashMap();
        hashmapcov = new HashMap();
        hashmaplink = new HashMap();
        hashmapsuffix = new HashMap();
    }

    Combohelper(Integer code, String display) {
        hashmap = new HashMap();
        hashmapcov = new HashMap();
        hashmaplink = new HashMap();
        hashmapsuffix = new HashMap();
        this.display = display;
        this.code = code;
        this.additive = false;
    }

    Combohelper(Integer code, String display, Boolean additive) {
        hashmap = new HashMap();
        hashmapcov = new HashMap();
        hashmaplink = new HashMap();
        hashmapsuffix = new HashMap();
        this.display = display;
        this.code = code;
        this.additive = additive;
    }

    Combohelper(Integer code, String display, String desc, Boolean additive) {
        hashmap = new HashMap();
        hashmapcov = new HashMap();
        hashmaplink = new HashMap();
        hashmapsuffix = new HashMap();
        this.desc = desc;
        this.display = display;
        this.code = code;
        this.additive = additive;
    }

    public String getDisplay() {
        return display;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getCode() {
        return code;
    }

    public Boolean getAdditive() {
        return additive;
    }

    void setDesc(String desc) {
        this.desc = desc;
    }

    void setDisplay(String display) {
        this.display = display;
    }

    void setCode(Integer code) {
        this.code = code;
    }

    void setAdditive(Boolean additive) {
        this.additive = additive;
    }

    /**
     * Empties only the value map; coverage, link and suffix entries are kept.
     */
    void clear() {
        hashmap.clear();
    }

    void add(String coverage,Double value)
    {
        hashmap.put(coverage, value);
    }

    public Double get(String coverage)
    {
       return (Double)hashmap.get(coverage);
    }

    /**
     * The counter rises on every call, even when put only replaces an existing coverage, so it can
     * exceed the map size until resetcov runs.
     */
    void addcov(String coverage,String cov)
    {
        hashmapcov.put(coverage, cov);
        covcounter++;
    }

    public String getcov(String coverage)
    {
       return (String)hashmapcov.get(coverage);
    }

    /**
     * Example: after resetcov on two coverages the counter is 2; marking a known coverage gives 1,
     * and marking an unknown one leaves it at 1. Marking the same coverage twice lowers it twice.
     */
    public Integer markcov(String coverage)
    {
       if(hashmapcov.get(coverage)!=null) covcounter--;
       return covcounter;
    }

    public Integer resetcov()
    {
       covcounter = hashmapcov.size();
       return covcounter;
    }

    void addlink(String coverage, String link) {
        hashmaplink.put(coverage, link);       
    }

    public String getlink(String coverage) {
       return (String)hashmaplink.get(coverage);
    }

    void addsuffix(String coverage, String suffix) {
        hashmapsuffix.put(coverage, suffix);       
    }

    public String getsuffix(String coverage) {
       return (String)hashmapsuffix.get(coverage);
    }


    public Boolean isAdditive() {
        return additive;
    }       

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which compares only code; every instance
        // lands in the same hash bucket.
        int hash = 7;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Combohelper other = (Combohelper) obj;
        // Both codes null passes the reference test and counts as equal; if only one is null, the
        // method returns false, and otherwise Integer.equals compares the values.
        if (this.code != other.code && (this.code == null || !this.code.equals(other.code))) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
      return display;
    }
}
