/*
 * Maps table31 rows keyed by provg, vehicle and cov for one client and polnum, each carrying nine
 * float figures. Its two named queries load whole entities: every row for the client and polnum,
 * or only those that also match one cov. No query here aggregates.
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
@Table(name = "table31")
@NamedQueries({
    // Table31.cov narrows Table31.polnum with a third parameter, and all three must be bound.
    // Because the test is equality, a null cov binding matches no rows rather than the rows whose
    // cov is null.
    @NamedQuery(name = "Table31.polnum", query = "SELECT t FROM Table31 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table31.cov", query = "SELECT t FROM Table31 t WHERE t.client = :client AND t.polnum = :polnum AND t.cov = :cov")})
public class Table31 implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns this identity key on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    @Column(name = "provg")
    private Integer provg;
    @Column(name = "vehicle")
    private Integer vehicle;
    // Cov is the only column besides client and polnum that a named query filters on.
    @Column(name = "cov")
    private Integer cov;
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;
    // The nine float columns from lc to mslrnd are independent stored values, and no method here
    // derives one from another. For example, this class does not keep mslcalc and mslrnd in step.
    @Column(name = "lc")
    private Float lc;
    @Column(name = "swing")
    private Float swing;
    @Column(name = "distr")
    private Float distr;
    // Units is a Float, as units is in Table21, while provg, vehicle and cov are Integer keys, as
    // in Table23.
    @Column(name = "units")
    private Float units;
    @Column(name = "crdstd")
    private Float crdstd;
    @Column(name = "dratio")
    private Float dratio;
    @Column(name = "crdible")
    private Float crdible;
    @Column(name = "mslcalc")
    private Float mslcalc;
    @Column(name = "mslrnd")
    private Float mslrnd;

    public Table31() {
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

    public Float getLc() {
        return lc;
    }

    public void setLc(Float lc) {
        this.lc = lc;
    }

    public Float getSwing() {
        return swing;
    }

    public void setSwing(Float swing) {
        this.swing = swing;
    }

    public Float getDistr() {
        return distr;
    }

    public void setDistr(Float distr) {
        this.distr = distr;
    }

    public Float getUnits() {
        return units;
    }

    public void setUnits(Float units) {
        this.units = units;
    }

    public Float getCrdstd() {
        return crdstd;
    }

    public void setCrdstd(Float crdstd) {
        this.crdstd = crdstd;
    }

    public Float getDratio() {
        return dratio;
    }

    public void setDratio(Float dratio) {
        this.dratio = dratio;
    }

    public Float getCrdible() {
        return crdible;
    }

    public void setCrdible(Float crdible) {
        this.crdible = crdible;
    }

    public Float getMslcalc() {
        return mslcalc;
    }

    public void setMslcalc(Float mslcalc) {
        this.mslcalc = mslcalc;
    }

    public Float getMslrnd() {
        return mslrnd;
    }

    public void setMslrnd(Float mslrnd) {
        this.mslrnd = mslrnd;
    }
}
