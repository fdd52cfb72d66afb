/*
 * Holds the columns that Postal and Postalraw each map into their own table. As a mapped
 * superclass it is not an entity: it has no table of its own, and JPQL cannot query it directly.
 * Both subclasses' named queries filter on the inherited client and version fields, so those two
 * columns must exist in both tables.
 */
package demo;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

// The postal code, province, city, territory and rating figures of a client's version, shared by Postal and Postalraw.
@MappedSuperclass
public abstract class PostalCode implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database fills this identity key on insert. On a new object it stays null until the row
     * is written, and each subclass table draws its own numbers.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    @Column(name = "code")
    private String code;
    @Column(name = "province")
    private String province;
    @Column(name = "city")
    private String city;
    @Column(name = "ibcterr")
    private String ibcterr;
    @Column(name = "rt")
    private Integer rt;
    @Column(name = "sized")
    private Integer sized;
    /**
     * Client and version together select a set of rows in the subclass queries. Both are wrapper
     * types, so an unset column reads back as null rather than zero.
     */
    @Column(name = "client")
    private Integer client;
    @Column(name = "version")
    private Integer version;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIbcterr() {
        return ibcterr;
    }

    public void setIbcterr(String ibcterr) {
        this.ibcterr = ibcterr;
    }

    public Integer getRt() {
        return rt;
    }

    public void setRt(Integer rt) {
        this.rt = rt;
    }

    public Integer getSized() {
        return sized;
    }

    public void setSized(Integer sized) {
        this.sized = sized;
    }

    public Integer getClient() {
        return client;
    }

    public void setClient(Integer client) {
        this.client = client;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
