/*
 * Maps table22 rows that pair a province, vehicle and cov key with a converted figure and six
 * float columns for one client and polnum. The polnum query loads the entities. The sum query
 * collapses all matching rows into one row of six column totals, the same shape that Table12.sum
 * and Table13.sum return.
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
@Table(name = "table22")
@NamedQueries({
    // Table22.sum has no GROUP BY, so it returns a single Object[] of six Doubles, because JPQL
    // SUM over a float field yields Double. Rows whose column is null are skipped for that
    // column's sum, and when nothing matches, each total is null.
    @NamedQuery(name = "Table22.polnum", query = "SELECT t FROM Table22 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table22.sum", query = "SELECT SUM(t.bi), SUM(t.pd), SUM(t.dc), SUM(t.ab), SUM(t.cl), SUM(t.cm) FROM Table22 t WHERE t.client = :client AND t.polnum = :polnum")})
public class Table22 implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns this identity key when the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    @Column(name = "province")
    private Integer province;
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "cov")
    private Integer cov;
    // Converted is not in the sum query, so it can only be read through loaded entities.
    @Column(name = "converted")
    private Float converted;
    // These are the six figures that Table22.sum totals. For example, two matching rows with bi
    // 1.5 and 2.5 give a bi total of 4.0.
    @Column(name = "bi")
    private Float bi;
    @Column(name = "pd")
    private Float pd;
    @Column(name = "dc")
    private Float dc;
    @Column(name = "ab")
    private Float ab;
    @Column(name = "cl")
    private Float cl;
    @Column(name = "cm")
    private Float cm;
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;

    public Table22() {
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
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

    public Float getConverted() {
        return converted;
    }

    public void setConverted(Float converted) {
        this.converted = converted;
    }

    public Float getBi() {
        return bi;
    }

    public void setBi(Float bi) {
        this.bi = bi;
    }

    public Float getPd() {
        return pd;
    }

    public void setPd(Float pd) {
        this.pd = pd;
    }

    public Float getDc() {
        return dc;
    }

    public void setDc(Float dc) {
        this.dc = dc;
    }

    public Float getAb() {
        return ab;
    }

    public void setAb(Float ab) {
        this.ab = ab;
    }

    public Float getCl() {
        return cl;
    }

    public void setCl(Float cl) {
        this.cl = cl;
    }

    public Float getCm() {
        return cm;
    }

    public void setCm(Float cm) {
        this.cm = cm;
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
