package org.rensatix.claims;

import demo.Claims;
import demo.Components;
import demo.Policy;
import demo.Postal;
import demo.Postalraw;
import demo.Vin;
import demo.Vinraw;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import org.openide.util.Exceptions;

public class ReviewOld {
    String PU;
    Integer client, version;

     void postal() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();

        // First, drop all rows for the client and version
        em.getTransaction().begin();
        List<Postal> list = em.createNamedQuery("Postal")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        for (Postal target : list) {em.remove(target);}
        em.getTransaction().commit();

        // Next, populate with 1, and n+1, until 5+1 digits postcode
        long start = System.currentTimeMillis();
        for (int i = 0; i <=5; i++) {
            start = elapsedtime(start);
            System.out.println("Iteration Number: " + i);
            java.util.List arr1  = em.createNamedQuery("Postalraw.Dig" + i)
                .setParameter("client", client)
                .setParameter("version", version)
                .getResultList();
            em.getTransaction().begin();
            Iterator it1 = arr1.iterator();
            while (it1.hasNext()) {
              Object [] object = (Object []) it1.next();
              Postal target = new Postal();
              String hold = "";
              Boolean skip = false;
              for (int j = 0; j < i; j++) {
                 String digit = (String)object[j];
                 hold = hold + digit;
                 skip = (digit.length()==0);
              }
              if (skip) {continue;}
              this.setString(target, "Code", hold);
              this.setString(target, "Digit", (String)object[i]);
              this.setInteger(target, "Client", client);
              this.setInteger(target, "Version", version);
              em.merge(target);
              em.persist(target);
            }
            em.getTransaction().commit();
        }
        start = elapsedtime(start);
        System.out.println("Appending Postalraw at ");
        List<Postalraw> list1 = em.createNamedQuery("Postalraw")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        em.getTransaction().begin();
        Integer count = 0;
        Integer count2 = 0;
        for (Postalraw source : list1) {
            Postal target = new Postal();
            target.setCode(source.getCode());
            target.setDigit("");
            target.setProvince(source.getProvince());
            target.setCity(source.getCity());
            target.setIbcterr(source.getIbcterr());
            target.setRt(source.getRt());
            target.setSized(source.getSized());
            target.setClient(source.getClient());
            target.setVersion(source.getVersion());
            em.merge(target);
            em.persist(target);
            count++;
            count2++;
            if (count > 4000) {
                System.out.println("Commiting Transactions at " + count2);
                count = 0;
                em.getTransaction().commit();
                em.clear();
                start = elapsedtime(start);
                em.getTransaction().begin();
                 System.out.println("Finished commt, next batch");
            }
        }
        em.getTransaction().commit();
        start = elapsedtime(start);

     }

    // Repopulate the VIN digit rows, built incrementally from the first digit
    void vinDigit() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        long start = System.currentTimeMillis();

        // First, drop all rows for the client and version
        List<Vin> list = em.createNamedQuery("Vin")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        for (Vin target : list) {em.remove(target);}
        em.getTransaction().commit();
        // Next, populate with 1, and n+1, until 9+1 digits vincode
        start = System.currentTimeMillis();
        for (int i = 0; i <=9; i++) {
            start = elapsedtime(start);
            System.out.println("Iteration Number: " + i);
            java.util.List arr1  = em.createNamedQuery("Vinraw.Dig" + i)
                .setParameter("client", client)
                .setParameter("version", version)
                .getResultList();
            em.getTransaction().begin();
            Iterator it1 = arr1.iterator();
            while (it1.hasNext()) {
              Object [] object = (Object []) it1.next();
              Vin target = new Vin();
              String hold = "";
              for (int j = 0; j < i; j++) {
                 String digit = (String)object[j];
                 hold = hold + digit;
              }
              this.setString(target, "Vincode", hold);
              this.setString(target, "Digit", (String)object[i]);
              this.setInteger(target, "Client", client);
              this.setInteger(target, "Version", version);
              em.merge(target);
              em.persist(target);
            }
            em.getTransaction().commit();
        }
    }

    void vinAppend() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();
        long start = System.currentTimeMillis();
        start = elapsedtime(start);
        System.out.println("Appending Vinraw at ");
        java.util.List<Vinraw> list1 = em.createNamedQuery("Vinraw")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        em.getTransaction().begin();
        Integer count = 0;
        Integer count2 = 0;
        for (Vinraw source : list1) {
            Vin target = new Vin();
            target.setVincode(source.getVincode());
            target.setDigit("");
            target.setCode(source.getCode());
            target.setMake(source.getMake());
            target.setModel(source.getModel());
            target.setYears(source.getYears());
            target.setCl(source.getCl());
            target.setCm(source.getCm());
            target.setDc(source.getDc());
            target.setAb(source.getAb());
            target.setClient(source.getClient());
            target.setVersion(source.getVersion());
            em.merge(target);
            em.persist(target);
            count++;
            count2++;
            if (count > 2000) {
                System.out.println("Commiting Transactions at " + count2);
                count = 0;
                em.getTransaction().commit();
                em.clear();
                start = elapsedtime(start);
                em.getTransaction().begin();
                 System.out.println("Finished commt, next batch");
            }
        }
        em.getTransaction().commit();
        start = elapsedtime(start);
    }

    void vinOld() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();

        // First, drop all rows for the client and version
        em.getTransaction().begin();
        List<Vin> list = em.createNamedQuery("Vin")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        for (Vin target : list) {em.remove(target);}
        em.getTransaction().commit();
        // Next, add empty vincode to capture all else
        em.getTransaction().begin();
        Vin target = new Vin();
        this.setString(target, "Vincode", "");
        this.setString(target, "Digit", "");
        this.setInteger(target, "Client", client);
        em.merge(target);
        em.persist(target);
        em.getTransaction().commit();

        // Next, repopulate 9 digits
        long start = System.currentTimeMillis();
        for (int i = 0; i < 9; i++) {
            start = elapsedtime(start);
            System.out.println("Iteration Number: " + i);
            list = em.createNamedQuery("Vin")
                .setParameter("client", client)
                .setParameter("version", version)
                .getResultList();
            for (Vin target2 : list) {
              String vincode = target2.getVincode();
              String digit = target2.getDigit();
              String look = vincode + digit;
              String hold = look;
              Integer count = look.length();
              if (count<i) {continue;}
              Query query = em.createNamedQuery("Vinraw.dig" + count);
              query.setParameter("client", client);
              query.setParameter("version", version);
              while(count>0) {
                  String one = look.substring(--count, count+1);
                  look = look.substring(0, count);
                  query.setParameter("dig" + count, one);
              }
              java.util.List arr1 = query.getResultList();
              em.getTransaction().begin();
              Iterator it1 = arr1.iterator();
              while (it1.hasNext()) {
                 String in = (String)it1.next();
                 target = new Vin();
                 this.setString(target, "Vincode", hold);
                 this.setString(target, "Digit", in);
                 this.setInteger(target, "Client", client);
                 em.merge(target);
                 em.persist(target);
              }
              em.getTransaction().commit();
            }
        }
        start = elapsedtime(start);
        System.out.println("Appending Vinraw at ");
        List<Vinraw> list1 = em.createNamedQuery("Vinraw")
            .setParameter("client", client)
            .setParameter("version", version)
            .getResultList();
        em.getTransaction().begin();
        for (Vinraw source : list1) {
            target = new Vin();
            target.setVincode(source.getVincode());
            target.setDigit(source.getVincode());
            target.setCode(source.getCode());
            target.setMake(source.getMake());
            target.setModel(source.getModel());
            target.setYears(source.getYears());
            target.setCl(source.getCl());
            target.setCm(source.getCm());
            target.setDc(source.getDc());
            target.setClient(source.getClient());
            target.setVersion(source.getVersion());
            em.merge(target);
            em.persist(target);
        }
        em.getTransaction().commit();

        start = elapsedtime(start);
    }

    long elapsedtime(long start) {
        long end = System.currentTimeMillis();
        long timeelapsed = (end - start)/1000;
        long seconds = timeelapsed % 60;
        long minutes = (timeelapsed%3600)/60;
        System.out.println("Total Seconds Elapsed: " + timeelapsed + ", (minutes:" + minutes + " seconds:" + seconds+")" );
        return end;
    }

    Float sf(String obj) {return ((obj==null) || (obj.length()==0)) ? 0.0f : Float.parseFloat(obj);}
    Float odf(Object obj) {return (obj==null) ? 0.0f : ((Double)obj).floatValue();}
    Float of(Object obj) {return (obj==null) ? 0.0f : ((Float)obj).floatValue();}
    Float oi2f(Object obj) {return (obj==null) ? 0.0f : (obj instanceof Float) ? ((Float)obj).floatValue() : ((Integer)obj).floatValue();}
    Integer ofi(Object obj) {return (obj==null) ? 0 : ((Float)obj).intValue();}
    Integer oi(Object obj) {return (obj==null) ? 0 : ((Integer)obj).intValue();}
    Integer oli(Object obj) {return (obj==null) ? 0 : ((Long)obj).intValue();}
    Integer b2i(Boolean b) {return b ? 1 : 0;}
    Boolean i2b(Integer i) {return (i!=null) && (i!=0);}

    void setFloat(Object obj, String name, Float in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2, new Class[] {Float.class}).invoke(obj, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    void setInteger(Object obj, String name, Integer in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2, new Class[] {Integer.class}).invoke(obj, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    void setString(Object obj, String name, String in) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        try {
            obj.getClass().getMethod("set" + p1 + p2, new Class[] {String.class}).invoke(obj, in);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    Integer getInteger(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Integer in = 0;
        try {
            in = (Integer) obj.getClass().getMethod("get" + p1 + p2).invoke(obj);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        return (in==null) ? 0 : in;
    }

    Float getFloat(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Float in = 0f;
        try {
            in = (Float) obj.getClass().getMethod("get" + p1 + p2).invoke(obj);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        return (in==null) ? 0 : in;
    }

    Float getFloatNull(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        Float in = 0f;
        try {
            in = (Float) obj.getClass().getMethod("get" + p1 + p2).invoke(obj);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        return in;
    }

    String getString(Object obj, String name) {
        String p1 = name.substring(0, 1).toUpperCase();
        String p2 = name.substring(1).toLowerCase();
        String in = "";
        try {
            in = (String) obj.getClass().getMethod("get" + p1 + p2).invoke(obj);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        return (in==null) ? "" : in;
    }

    void addEntry() {

        EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();

        List<Components> cc = em.createNamedQuery("Components.findnameany")
            .setParameter("client", client)
            .setParameter("version", version)
            .setParameter("name", "Splitded")
            .getResultList();
        Components source = null;

        for (Iterator it = cc.iterator(); it.hasNext();) {
            source = (Components)it.next();
            Components target = new Components();
            this.copyEntity(source, target);
            target.setNamed("Ddcl1");
            target.setClss("Ddcl1");
            em.merge(target);
            em.persist(target);
        }

        em.getTransaction().commit();
    }

    void copyEntity(Object source, Object target) {
     try {
        String src;
        Method[] methods = target.getClass().getMethods();
        Integer idx;
        for (Method method : methods) {
            if ((idx=method.getName().indexOf("set"))<0) {continue;}
            src = "get"+method.getName().substring(3);
            method.invoke(target, source.getClass().getMethod(src).invoke(source));
        }
     } catch (IllegalAccessException ex) {
        Exceptions.printStackTrace(ex);
     } catch (IllegalArgumentException ex) {
        Exceptions.printStackTrace(ex);
     } catch (InvocationTargetException ex) {
        Exceptions.printStackTrace(ex);
     } catch (NoSuchMethodException ex) {
        Exceptions.printStackTrace(ex);
     } catch (SecurityException ex) {
        Exceptions.printStackTrace(ex);
     }
    }

  void test() {
          EntityManagerFactory emf=Persistence.createEntityManagerFactory(PU);
          EntityManager em = emf.createEntityManager();
          List<Components> cc;
          cc = em.createNamedQuery("Components.series")
            .setParameter("client", 1)
            .setParameter("series", 1)
            .getResultList();
          cc = em.createNamedQuery("Components.series.province.vehicle")
            .setParameter("client", 1)
            .setParameter("province", 1)
            .setParameter("vehicle", 1)
            .setParameter("series", 2)
            .getResultList();
          cc = em.createNamedQuery("Components.series.name")
            .setParameter("client", 1)
            .setParameter("series", 3)
            .setParameter("name", "Lc")
            .getResultList();
          cc = em.createNamedQuery("Components.series.province.vehicle.name")
            .setParameter("client", 1)
            .setParameter("province", 1)
            .setParameter("vehicle", 1)
            .setParameter("series", 3)
            .setParameter("name", "Lc")
            .getResultList();
          cc = em.createNamedQuery("Components.groupclient")
            .getResultList();
          cc = em.createNamedQuery("Components.groupname")
            .setParameter("client", 1)
            .getResultList();
          cc = em.createNamedQuery("Components.groupname2")
            .setParameter("client", 1)
            .getResultList();
          List<Policy> pp;
          pp = em.createNamedQuery("Policy.grouppolnum")
            .setParameter("client", 1)
            .getResultList();
          pp = em.createNamedQuery("Policy.findByNumber")
            .setParameter("number", 4)
            .getResultList();
          pp = em.createNamedQuery("Policy.polnum")
            .setParameter("client", 1)
            .setParameter("polnum", 1)
            .getResultList();
          em.createNamedQuery("Exposure.polnum")
            .setParameter("client", 1)
            .setParameter("polnum", 1)
            .getResultList();
          Object[] arr;
          arr = (Object[]) em.createNamedQuery("Policy.sumsingle")
            .setParameter("client", 1)
            .setParameter("polnum", 1).getSingleResult();
          em.createNamedQuery("Policy.polnum.sumunits")
            .setParameter("client", 1)
            .setParameter("polnum", 1)
            .getSingleResult();
          List<Claims> cl;
          cl = em.createNamedQuery("Claims.polnum")
            .setParameter("client", 1)
            .setParameter("polnum", 1)
            .getResultList();
          cl = em.createNamedQuery("Claims.findByNumber")
            .setParameter("number", 14)
            .getResultList();
          cc = em.createNamedQuery("Components.finddisplay")
            .setParameter("client", 1)
            .getResultList();
          cc = em.createNamedQuery("Components.findname.display")
            .setParameter("client", 1)
            .setParameter("name", "Lc")
            .getResultList();
  }

     static public <T> T[] deepClone(T[] src) {
        if (src == null) return null;
        T[] dest = src.clone();
        for(int i=0;i<dest.length;i++){
              final Object e = dest[i];
              if (e == null || !e.getClass().isArray()) continue;
              if (e instanceof Object[]) //recursive call for multi-dimensional arrays
                    dest[i] = (T)deepClone((Object[])e);
              else if (e instanceof byte[]) //for all non arrays of object (primitive types), do cloning directly
                    dest[i] = (T)((byte[])e).clone();
              else if (e instanceof short[])
                    dest[i] = (T)((short[])e).clone();
              else if (e instanceof int[])
                    dest[i] = (T)((int[])e).clone();
              else if (e instanceof long[])
                    dest[i] = (T)((long[])e).clone();
              else if (e instanceof float[])
                    dest[i] = (T)((float[])e).clone();
              else if (e instanceof double[])
                    dest[i] = (T)((double[])e).clone();
              else if (e instanceof boolean[])
                    dest[i] = (T)((boolean[])e).clone();
        }
        return dest;
     }
}
