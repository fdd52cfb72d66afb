package org.rensatix.claims;

import javax.persistence.EntityManager;

public interface EntityService {
     void setEntityManagerFactory();
     EntityManager getEntityManager();

     void init1();
     void init2();
     void setDbroot(String dbroot);
     void setURL(String URL);
     void setDomain(String domain);
     void setClient(String client);
}
