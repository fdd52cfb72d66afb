/*
 * Maps the msrp table as a JPA entity: a flat row of integer and text columns keyed by a
 * database-generated number, with plain getters and setters and no named queries. It overrides
 * neither equals nor hashCode, so two instances are equal only when they are the same object, even
 * if they hold the same number.
 */
package demo;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "msrp")
public class Msrp implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Stays null on a new instance until the provider inserts the row and reads back the value the
     * identity column generated.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    @Column(name = "code")
    private Integer code;
    @Column(name = "make")
    private String make;
    @Column(name = "model")
    private String model;
    @Column(name = "rgd")
    private Integer rgd;
    @Column(name = "rg")
    private Integer rg;
    @Column(name = "years")
    private Integer years;
    /**
     * client has no association mapping; it is read and written as a bare number.
     */
    @Column(name = "client")
    private Integer client;
    @Column(name = "version")
    private Integer version;

    public Msrp() {
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getRgd() {
        return rgd;
    }

    public void setRgd(Integer rgd) {
        this.rgd = rgd;
    }

    public Integer getRg() {
        return rg;
    }

    public void setRg(Integer rg) {
        this.rg = rg;
    }

    public Integer getYears() {
        return years;
    }

    public void setYears(Integer years) {
        this.years = years;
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
