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
@Table(name = "table13")
@NamedQueries({
    @NamedQuery(name = "Table13.polnum", query = "SELECT t FROM Table13 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table13.sum", query = "SELECT SUM(t.bi), SUM(t.pd), SUM(t.dc), SUM(t.ab), SUM(t.cl), SUM(t.cm) FROM Table13 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table13.sum2", query = "SELECT SUM(t.ua), SUM(t.bi), SUM(t.pd), SUM(t.dc), SUM(t.sa), SUM(t.tp), SUM(t.ab), SUM(t.cl), SUM(t.cm), SUM(t.sp), SUM(t.ap), t.provg, t.vehicle FROM Table13 t WHERE t.client = :client AND t.polnum = :polnum GROUP BY t.provg, t.vehicle")})
public class Table13 implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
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
    @Column(name = "provg")
    private Integer provg;
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;

    public Table13() {
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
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
