/*
 * JPA entity for the table41 rows that Review.Table41 writes, one for each province group, vehicle
 * and coverage of a client's policy. Each row holds the limit factor, the expected loss ratio and
 * the distribution figures that Review.Final weighs by Distr. Table41.polnum returns every row of
 * a policy, and Review uses it to delete the old rows before a rebuild; Table41.cov narrows the
 * same set to one coverage number. The database generates the key on insert, so Review creates new
 * rows with number left null.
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
@Table(name = "table41")
@NamedQueries({
    // Both queries need :client and :polnum bound. Table41.cov also needs :cov, an Integer from 1
    // to 6 in the order BI, PD, DC, AB, CL, CM that Review's covg array uses.
    @NamedQuery(name = "Table41.polnum", query = "SELECT t FROM Table41 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table41.cov", query = "SELECT t FROM Table41 t WHERE t.client = :client AND t.polnum = :polnum AND t.cov = :cov")})
public class Table41 implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    // Province group taken from Review's provgi table: one of 5, 1, 7 or 9.
    @Column(name = "provg")
    private Integer provg;
    // Vehicle index from 1 to 17, taken from Review's loop over typeg.
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "cov")
    private Integer cov;
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;
    // Reciprocal of the limit factor found in the components, or 0 when no factor was found or it
    // was 0.
    @Column(name = "laf")
    private Float laf;
    @Column(name = "plr")
    private Float plr;
    @Column(name = "msl")
    private Float msl;
    // Share copied from the matching Table31 row; Final uses it as the weight for laf, laf2 and
    // elrmsl.
    @Column(name = "distr")
    private Float distr;
    // The limit factor minus one: a factor of 1.25 gives laf 0.8 and laf2 0.25.
    @Column(name = "laf2")
    private Float laf2;
    @Column(name = "dradj")
    private Float dradj;
    // Product of dratio and plr, summed by Final with distr weights into its expected loss ratio
    // row.
    @Column(name = "elrmsl")
    private Float elrmsl;
    @Column(name = "dratio")
    private Float dratio;

    public Table41() {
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

    public Float getLaf() {
        return laf;
    }

    public void setLaf(Float laf) {
        this.laf = laf;
    }

    public Float getPlr() {
        return plr;
    }

    public void setPlr(Float plr) {
        this.plr = plr;
    }

    public Float getMsl() {
        return msl;
    }

    public void setMsl(Float msl) {
        this.msl = msl;
    }

    public Float getDistr() {
        return distr;
    }

    public void setDistr(Float distr) {
        this.distr = distr;
    }

    public Float getLaf2() {
        return laf2;
    }

    public void setLaf2(Float laf2) {
        this.laf2 = laf2;
    }

    public Float getDradj() {
        return dradj;
    }

    public void setDradj(Float dradj) {
        this.dradj = dradj;
    }

    public Float getElrmsl() {
        return elrmsl;
    }

    public void setElrmsl(Float elrmsl) {
        this.elrmsl = elrmsl;
    }

    public Float getDratio() {
        return dratio;
    }

    public void setDratio(Float dratio) {
        this.dratio = dratio;
    }
}
