/*
 * Maps table21 rows, each holding a province, vehicle and cov key with a periods count and nine
 * float figures for one client and polnum. It does not extend RateTable, so it declares its own
 * identity key and filter columns. Its only named query returns whole entities for one client and
 * polnum.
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
@Table(name = "table21")
@NamedQueries({
    // Both parameters must be bound. A null binding compares as unknown in JPQL and so matches no
    // rows.
    @NamedQuery(name = "Table21.polnum", query = "SELECT t FROM Table21 t WHERE t.client = :client AND t.polnum = :polnum")})
public class Table21 implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database fills this key on insert; it is null on an object that has not yet been
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    // This is an Integer, whereas PostalCode maps its province column as a String. Values from the
    // two cannot be compared without a conversion.
    @Column(name = "province")
    private Integer province;
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "cov")
    private Integer cov;
    @Column(name = "periods")
    private Integer periods;
    // The float columns are Float wrappers, so a NULL column reads back as null, and unboxing that
    // into a float throws NullPointerException. Float keeps about seven significant digits, so an
    // amount of 16,777,217 is stored as 16,777,216.
    @Column(name = "units")
    private Float units;
    @Column(name = "amount")
    private Float amount;
    @Column(name = "amountavg")
    private Float amountavg;
    @Column(name = "countmsl")
    private Float countmsl;
    @Column(name = "msl")
    private Float msl;
    @Column(name = "lcf")
    private Float lcf;
    @Column(name = "capped")
    private Float capped;
    @Column(name = "converted")
    private Float converted;
    // Client and polnum are the pair that this table's only named query filters on.
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;

    public Table21() {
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

    public Integer getPeriods() {
        return periods;
    }

    public void setPeriods(Integer periods) {
        this.periods = periods;
    }

    public Float getUnits() {
        return units;
    }

    public void setUnits(Float units) {
        this.units = units;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getAmountavg() {
        return amountavg;
    }

    public void setAmountavg(Float amountavg) {
        this.amountavg = amountavg;
    }

    public Float getCountmsl() {
        return countmsl;
    }

    public void setCountmsl(Float countmsl) {
        this.countmsl = countmsl;
    }

    public Float getMsl() {
        return msl;
    }

    public void setMsl(Float msl) {
        this.msl = msl;
    }

    public Float getLcf() {
        return lcf;
    }

    public void setLcf(Float lcf) {
        this.lcf = lcf;
    }

    public Float getCapped() {
        return capped;
    }

    public void setCapped(Float capped) {
        this.capped = capped;
    }

    public Float getConverted() {
        return converted;
    }

    public void setConverted(Float converted) {
        this.converted = converted;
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
