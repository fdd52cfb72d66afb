/*
 * Maps the manual table as a JPA entity with the same three added columns as Fleet on top of
 * Coverage, plus a query that returns selected columns as arrays instead of entities.
 */
package demo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "manual")
@NamedQueries({
    // Manual.polnum returns whole entities. Manual.list returns one Object[] of 13 items per
    // matching row, in select order, so province is item 11 and vehicle is item 12. Any reader of
    // Manual.list must change its indexes if the select list changes.
    @NamedQuery(name = "Manual.polnum", query = "SELECT m FROM Manual m WHERE m.client = :client AND m.polnum = :polnum"),
    @NamedQuery(name = "Manual.list", query = "SELECT m.ua, m.bi, m.pd, m.dc, m.sa, m.tp, m.ab, m.cl, m.cm, m.sp, m.ap, m.province, m.vehicle FROM Manual m WHERE m.client = :client AND m.polnum = :polnum")
})
public class Manual extends Coverage {

    private static final long serialVersionUID = 1L;
    @Column(name = "province")
    private Integer province;
    @Column(name = "tt")
    private Float tt;
    @Column(name = "units")
    private Float units;

    public Manual() {
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Float getTt() {
        return tt;
    }

    public void setTt(Float tt) {
        this.tt = tt;
    }

    public Float getUnits() {
        return units;
    }

    public void setUnits(Float units) {
        this.units = units;
    }
}
