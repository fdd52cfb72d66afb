/*
 * Maps table23 rows keyed by provg, vehicle and cov, each carrying five period figures plus
 * propactual and propestimate for one client and polnum. Its queries either load the rows or
 * aggregate them. They give period totals per provg, vehicle and cov triple, and propactual totals
 * grouped on one key at a time.
 */
package demo;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "table23")
@NamedQueries({
    // Table23.sum returns one Object[] per distinct provg, vehicle and cov triple: five Doubles,
    // then the three keys. It returns an empty list when nothing matches.
    @NamedQuery(name = "Table23.polnum", query = "SELECT t FROM Table23 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table23.sum", query = "SELECT SUM(t.period1), SUM(t.period2), SUM(t.period3), SUM(t.period4), SUM(t.period5), t.provg, t.vehicle, t.cov FROM Table23 t WHERE t.client = :client AND t.polnum = :polnum GROUP BY t.provg, t.vehicle, t.cov"),
    @NamedQuery(name = "Table23.propactual.vehicle", query = "SELECT SUM(t.propactual), t.vehicle FROM Table23 t WHERE t.client = :client AND t.polnum = :polnum GROUP BY t.vehicle"),
    @NamedQuery(name = "Table23.propactual.cov", query = "SELECT SUM(t.propactual), t.cov FROM Table23 t WHERE t.client = :client AND t.polnum = :polnum GROUP BY t.cov"),
    @NamedQuery(name = "Table23.propactual.provg", query = "SELECT SUM(t.propactual), t.provg FROM Table23 t WHERE t.client = :client AND t.polnum = :polnum GROUP BY t.provg")})
public class Table23 implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns this key on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    @Column(name = "provg")
    private Integer provg;
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "cov")
    private Integer cov;
    // Period1 to period5 are five separate columns, and Table23.sum totals each one separately.
    @Column(name = "period1")
    private Float period1;
    @Column(name = "period2")
    private Float period2;
    @Column(name = "period3")
    private Float period3;
    @Column(name = "period4")
    private Float period4;
    @Column(name = "period5")
    private Float period5;
    // Each of the three propactual queries returns pairs of a Double total and one key. For
    // example, rows (vehicle 1, 0.25), (vehicle 1, 0.5) and (vehicle 2, 0.25) give (0.75, 1) and
    // (0.25, 2) from the vehicle query. Summing any one of the three result lists gives the same
    // grand total, apart from float rounding.
    @Column(name = "propactual")
    private Float propactual;
    // Propestimate is mapped but appears in no named query, so it is only read through loaded
    // entities.
    @Column(name = "propestimate")
    private Float propestimate;
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;

    public Table23() {
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getProvg() {
        return provg;
    }

    public void setProvg(Integer provg) {
        this.provg = provg;
    }

    public Integer getVehicle() {
        return vehicle;
    }

    public void setVehicle(Integer vehicle) {
        this.vehicle = vehicle;
    }

    public Integer getCov() {
        return cov;
    }

    public void setCov(Integer cov) {
        this.cov = cov;
    }

    public Float getPeriod1() {
        return period1;
    }

    public void setPeriod1(Float period1) {
        this.period1 = period1;
    }

    public Float getPeriod2() {
        return period2;
    }

    public void setPeriod2(Float period2) {
        this.period2 = period2;
    }

    public Float getPeriod3() {
        return period3;
    }

    public void setPeriod3(Float period3) {
        this.period3 = period3;
    }

    public Float getPeriod4() {
        return period4;
    }

    public void setPeriod4(Float period4) {
        this.period4 = period4;
    }

    public Float getPeriod5() {
        return period5;
    }

    public void setPeriod5(Float period5) {
        this.period5 = period5;
    }

    public Float getPropactual() {
        return propactual;
    }

    public void setPropactual(Float propactual) {
        this.propactual = propactual;
    }

    public Float getPropestimate() {
        return propestimate;
    }

    public void setPropestimate(Float propestimate) {
        this.propestimate = propestimate;
    }

    public Integer getClient() {
        return client;
    }

    public void setClient(Integer client) {
        this.client = client;
    }

    public Integer getPolnum() {
        return polnum;
    }

    public void setPolnum(Integer polnum) {
        this.polnum = polnum;
    }
}
