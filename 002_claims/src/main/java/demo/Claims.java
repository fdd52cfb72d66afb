/*
 * Maps each row of the claims table to a JPA entity whose key, number, is generated by the
 * database and has no setter, so only the persistence provider fills it. Named queries fetch a
 * client's claims by polnum, one claim by polnum plus recordnumber, or a claim by its key. Every
 * other column is a nullable wrapper that callers fill through setters before persisting. Equality
 * and hashing use number alone.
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

// No field may be added here: ClaimsCode.checkNotNull deletes every claim that has a null field (dateVal excepted).
@Entity
@Table(name = "claims")
@NamedQueries({
    // Each of the three queries needs all of its named parameters bound before it runs.
    // Claims.record binds its recordnumber value under the name record, not recordnumber.
    // Claims.polnum returns every claim for a client and polnum ordered by the generated number,
    // and an empty list when none match. Claims.findByNumber compares the primary key, so it
    // yields at most one claim.
    @NamedQuery(name = "Claims.polnum", query = "SELECT c FROM Claims c WHERE c.client = :client AND c.polnum = :polnum ORDER BY c.number"),
    @NamedQuery(name = "Claims.record", query = "SELECT c FROM Claims c WHERE c.client = :client AND c.polnum = :polnum AND c.recordnumber = :record"),
    @NamedQuery(name = "Claims.findByNumber", query = "SELECT c FROM Claims c WHERE c.number = :number")
})
public class Claims implements Serializable {

    private static final long serialVersionUID = 1L;
    // With the identity strategy the value is assigned when the row is inserted, so getNumber
    // returns null on a new claim until persist has run.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;
    @Column(name = "version")
    private Integer version;
    @Column(name = "policynumber")
    private String policynumber;
    @Column(name = "users")
    private Integer users;
    @Column(name = "usersgroup")
    private String usersgroup;
    @Column(name = "province")
    private Integer province;
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "cov")
    private Integer cov;
    @Column(name = "periods")
    private Integer periods;
    @Column(name = "description", length = 250)
    private String description;
    // Float keeps about seven significant digits, so 0.1f is held as 0.100000001490116 and long
    // sums of amounts drift. Unboxing a null amount into a float throws NullPointerException.
    @Column(name = "amount")
    private Float amount;
    @Column(name = "counts")
    private Float counts;
    @Column(name = "msl")
    private Float msl;
    @Column(name = "recordnumber")
    private Integer recordnumber;

    // JPA needs this public no-argument constructor to build claims from rows; every field starts
    // null.
    public Claims() {
    }

    public Integer getNumber() {
        return number;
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

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getPolicynumber() {
        return policynumber;
    }

    public void setPolicynumber(String policynumber) {
        this.policynumber = policynumber;
    }

    public Integer getUsers() {
        return users;
    }

    public void setUsers(Integer users) {
        this.users = users;
    }

    public String getUsersgroup() {
        return usersgroup;
    }

    public void setUsersgroup(String usersgroup) {
        this.usersgroup = usersgroup;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getCounts() {
        return counts;
    }

    public void setCounts(Float counts) {
        this.counts = counts;
    }

    public Float getMsl() {
        return msl;
    }

    public void setMsl(Float msl) {
        this.msl = msl;
    }

    public Integer getRecordnumber() {
        return recordnumber;
    }

    public void setRecordnumber(Integer recordnumber) {
        this.recordnumber = recordnumber;
    }

    @Override
    public int hashCode() {
        // Returns 0 while number is null, and otherwise the number's own hash, which for an
        // Integer is its value: a claim numbered 42 hashes to 42.
        int hash = 0;
        hash += (number != null ? number.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Returns false for null and for any object that is not a Claims; an instance of a
        // subclass of Claims passes this test.
        if (!(object instanceof Claims)) {
            return false;
        }
        Claims other = (Claims) object;
        // Falls through to true when both numbers are null, so two claims that have not been
        // inserted compare equal. Otherwise numbers 7 and 7 match, and 7 and 8 do not.
        if ((this.number == null && other.number != null) || (this.number != null && !this.number.equals(other.number))) {
            return false;
        }
        return true;
    }
}
