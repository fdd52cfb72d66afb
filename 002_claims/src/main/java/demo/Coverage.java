/*
 * Declares, as a JPA mapped superclass, a database-generated key and nullable Float and Integer
 * columns that each entity subclass inherits into its own table. The class is abstract and not an
 * entity, so it has no table and cannot be instantiated. Queries cannot target it directly and
 * must name a subclass.
 */
package demo;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

// The coverage columns ua..ap by vehicle of a client's policy, shared by Fleet, Manual and the rate tables (RateTable).
// No setNumber here: Fleet and Manual have none (Review.copyEntity copies every setX/getX pair); RateTable adds it.
@MappedSuperclass
public abstract class Coverage implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    protected Integer number;
    /**
     * The columns from ua to ap are eleven Float columns. Their setters take Float, so a literal
     * must be written as 1.5f: 1.5 is a double and is not boxed to Float.
     */
    @Column(name = "ua")
    private Float ua;
    @Column(name = "bi")
    private Float bi;
    @Column(name = "pd")
    private Float pd;
    @Column(name = "dc")
    private Float dc;
    @Column(name = "sa")
    private Float sa;
    @Column(name = "tp")
    private Float tp;
    @Column(name = "ab")
    private Float ab;
    @Column(name = "cl")
    private Float cl;
    @Column(name = "cm")
    private Float cm;
    @Column(name = "sp")
    private Float sp;
    @Column(name = "ap")
    private Float ap;
    /**
     * vehicle, client and polnum are Integer columns. An unset column reads back as null, and
     * unboxing that into an int throws NullPointerException.
     */
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;

    /**
     * Returns null until the subclass entity's row has been inserted.
     */
    public Integer getNumber() {
        return number;
    }

    public Float getUa() {
        return ua;
    }

    public void setUa(Float ua) {
        this.ua = ua;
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

    public Float getSa() {
        return sa;
    }

    public void setSa(Float sa) {
        this.sa = sa;
    }

    public Float getTp() {
        return tp;
    }

    public void setTp(Float tp) {
        this.tp = tp;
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

    public Float getSp() {
        return sp;
    }

    public void setSp(Float sp) {
        this.sp = sp;
    }

    public Float getAp() {
        return ap;
    }

    public void setAp(Float ap) {
        this.ap = ap;
    }

    public Integer getVehicle() {
        return vehicle;
    }

    public void setVehicle(Integer vehicle) {
        this.vehicle = vehicle;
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
