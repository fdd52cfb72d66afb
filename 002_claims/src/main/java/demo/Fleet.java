/*
 * Maps the fleet table as a JPA entity that adds province, tt and units columns to the fields it
 * inherits from Coverage, with one named query that loads the rows for a client and polnum pair.
 */
package demo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "fleet")
@NamedQueries({
    // client and polnum are not declared in this class, so the query relies on the Coverage
    // mapping for them; one pair can match several rows.
    @NamedQuery(name = "Fleet.polnum", query = "SELECT f FROM Fleet f WHERE f.client = :client AND f.polnum = :polnum")
})
public class Fleet extends Coverage {

    private static final long serialVersionUID = 1L;
    @Column(name = "province")
    private Integer province;
    @Column(name = "tt")
    private Float tt;
    @Column(name = "units")
    private Float units;

    public Fleet() {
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
