package org.rensatix.claims;

import demo.Components;
import demo.Fleet;
import demo.Manual;
import demo.Policy;
import demo.Table11;
import demo.Table12;
import demo.Table13;
import demo.Table23;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

/*
 * Rebuilds the per-policy summary tables from their named queries and then derives
 * the split and proportion figures.
 */
public class ReviewOld {
	
	String PU;
	Integer client;
	Integer polnum;
	Integer version;
	
	Float splitCL = 0.5f;
	Float splitCM = 0.5f;

  // coverage groups
    String[][] covg = {
    		{ "BI", "BI", "1" },
    		{ "PD", "PD", "2" },
    		{ "DC", "DC", "3" },
    		{ "AB", "AB", "4" },
    		{ "CL", "CL", "5" },
    		{ "CM", "CM", "6" }
    };
    

	void Table23() {
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
		List<Table23> resultList23 = entityManager.createNamedQuery("Table23.polnum")
				.setParameter("client", client)
				.setParameter("polnum", polnum).getResultList();
		Iterator<Table23> it23 = resultList23.iterator();
		while (it23.hasNext()) {
			Table23 entity23 = it23.next();
			entityManager.remove(entity23);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
		
		List<Components> resultList = 
				entityManager.createNamedQuery("Components.findname")
				.setParameter("client", client)
				.setParameter("version", version)
				.setParameter("name", "Lcf")
				.getResultList();
		HashMap hmp = new HashMap();
		Iterator<Components> it = resultList.iterator();
		while (it.hasNext()) {
			Components c = it.next();
			if (c.getCoverage().equals("Code")) hmp.put(c.getCode(), c.getFactor().intValue());
		}
		Iterator<Components> it1 = resultList.iterator();
		while (it1.hasNext()) {
			Components c = it1.next();
			if (!(c.getCoverage().equals("Display") || c.getCoverage().equals("Code") )) {
				Table23 entity23 = new Table23();
				entity23.setProvg(c.getProvince());
				entity23.setVehicle(c.getVehicle());
				entity23.setCov(findGroupString(covg, c.getCoverage()));
				setFloat(entity23, "Period" + hmp.get(c.getCode()), c.getFactor());
				setInteger(entity23, "Client", client);
				setInteger(entity23, "Polnum", polnum);

				entityManager.merge(entity23);
				entityManager.persist(entity23);
			}
		}
		entityManager.getTransaction().commit();
		
		List arr1 = entityManager.createNamedQuery("Table23.sum")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		entityManager.getTransaction().begin();
		resultList23 = entityManager.createNamedQuery("Table23.polnum")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		it23 = resultList23.iterator();
		while (it23.hasNext()) {
			Table23 entity23 = it23.next();
			entityManager.remove(entity23);
		}
		entityManager.getTransaction().commit();	
		entityManager.getTransaction().begin();
		
		Float total = 0f;
		
		Iterator it2 = arr1.iterator();
		while (it2.hasNext()) {
			Object[] object = (Object[]) it2.next();
			Integer j = 0;
			Table23 entity23 = new Table23();
			for (int i = 0; i < 5; i++) {
				setFloat(entity23, "Period" + (i +1), odf(object[i]));
				j = i;
			}
			setInteger(entity23, "Provg", oi(object[++j]));
			setInteger(entity23, "Vehicle", oi(object[++j]));
			setInteger(entity23, "Cov", oi(object[++j]));
			setInteger(entity23, "Client", client);
			setInteger(entity23, "Polnum", polnum);
			
			List<Table13> resultList13 = entityManager.createNamedQuery("Table13.polnum")
					.setParameter("client", client)
					.setParameter("polnum", polnum)
					.getResultList();
			Iterator<Table13> it13 = resultList13.iterator();
			while (it13.hasNext()) {
				Table13 entity13 = it13.next();	
				String str;
				if (entity23.getProvg() == entity13.getProvg() && entity23.getVehicle() == entity13.getVehicle() &&
						// skip if no mapping defined
						(str = findGroup2(covg, entity23.getCov())).length() > 0 ) {
					
					Float prop = getFloat(entity13, str);
					
					entity23.setPropactual(prop);
					total = total + prop;
					break;
				}
			}

			entityManager.merge(entity23);
			entityManager.persist(entity23);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
		
		resultList23 = entityManager.createNamedQuery("Table23.polnum")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		
		it23 = resultList23.iterator();
		while (it23.hasNext()) {
			Table23 entity23 = it23.next();
			if (entity23.getPropactual() != null && total != 0) 
				entity23.setPropactual(entity23.getPropactual() / total);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
		
		List resultList1 = entityManager.createNamedQuery("Table23.propactual.vehicle")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		List resultList2 = entityManager.createNamedQuery("Table23.propactual.cov")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		List resultList3 = entityManager.createNamedQuery("Table23.propactual.provg")
				.setParameter("client", client)
				.setParameter("polnum", polnum)
				.getResultList();
		
		Float vehicle = 0f;
		Float cov = 0f;
		Float provg = 0f;
		
		it23 = resultList23.iterator();
		while (it23.hasNext()) {
			Table23 entity23 = it23.next();
			Iterator it3 = resultList1.iterator();
			while (it3.hasNext()) {
				Object[] object = (Object[]) it3.next();
				if (object[1] == entity23.getVehicle()) {
					vehicle = odf(object[0]);
					break;
				}
			}
			Iterator it4 = resultList2.iterator();
			while (it4.hasNext()) {
				Object[] object = (Object[]) it4.next();
				if (object[1] == entity23.getCov()) {
					cov = odf(object[0]);
					break;
				}
			}
			Iterator it5 = resultList3.iterator();
			while (it5.hasNext()) {
				Object[] object = (Object[]) it5.next();
				if (object[1] == entity23.getProvg()) {
					provg = odf(object[0]);
					break;
				}
			}
			
			Float est = vehicle * cov * provg;
			entity23.setPropestimate(est);
		}	
		entityManager.getTransaction().commit();
		
	}
	
	void Table13() {
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();

		List<Table13> resultList13 = entityManager.createNamedQuery("Table13.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		Iterator<Table13> it13 = resultList13.iterator();
		while (it13.hasNext()) {
			Table13 entity13 = it13.next();
			entityManager.remove(entity13);
		}
		entityManager.getTransaction().commit();

		List arr1 = entityManager.createNamedQuery("Table12.list").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		entityManager.getTransaction().begin();

		Iterator it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table13 entity13 = new Table13();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity13, names11[i][0], of(object[i]));
				j = i;
			}
			setInteger(entity13, "Provg", oi(object[j + 1]));
			setInteger(entity13, "Vehicle", findGroup(typeg, oi(object[j + 2])));
			setInteger(entity13, "Client", client);
			setInteger(entity13, "Polnum", polnum);

			entityManager.merge(entity13);
			entityManager.persist(entity13);
		}
		entityManager.getTransaction().commit();

		entityManager.getTransaction().begin();

		arr1 = entityManager.createNamedQuery("Table13.sum2").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		resultList13 = entityManager.createNamedQuery("Table13.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		it13 = resultList13.iterator();
		while (it13.hasNext()) {
			Table13 entity13 = it13.next();
			entityManager.remove(entity13);
		}

		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();

		it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table13 entity13 = new Table13();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity13, names11[i][0], odf(object[i]));
				j = i;
			}
			setInteger(entity13, "Provg", oi(object[j + 1]));
			setInteger(entity13, "Vehicle", oi(object[j + 2]));

			setInteger(entity13, "Client", client);
			setInteger(entity13, "Polnum", polnum);

			entityManager.merge(entity13);
			entityManager.persist(entity13);
		}
		entityManager.getTransaction().commit();

	}
	
	void Table12() {
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();

		List<Table12> resultList12 = entityManager.createNamedQuery("Table12.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		Iterator<Table12> it12 = resultList12.iterator();
		while (it12.hasNext()) {
			Table12 entity12 = it12.next();
			entityManager.remove(entity12);
		}
		entityManager.getTransaction().commit();
		List arr1 = entityManager.createNamedQuery("Table11.list").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		entityManager.getTransaction().begin();

		Iterator it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table12 entity12 = new Table12();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity12, names11[i][0], of(object[i]));
				j = i;
			}
			setInteger(entity12, "Provg", oi(object[j + 1]));
			setInteger(entity12, "Vehicle", oi(object[j + 2]));
			setInteger(entity12, "Client", client);
			setInteger(entity12, "Polnum", polnum);

			entityManager.merge(entity12);
			entityManager.persist(entity12);
		}
		entityManager.getTransaction().commit();
		
		// **************** Split
		
		resultList12 = entityManager.createNamedQuery("Table12.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		
		List<Policy> resultList13 = entityManager.createNamedQuery("Policy.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();
		
		Float totalCL = 0f;
		Float totalCM = 0f;
		
		Iterator<Policy> it121 = resultList13.iterator();
		while (it121.hasNext()) {
			Policy pol = it121.next();
			Float CL = getFloat(pol, "AV2F");
			Float CM = getFloat(pol, "TT2F");
			if (CL > 0 && CM > 0) {
				totalCL += CL;
				totalCM += CM;
			}	
			
		}
		Float totalAP = totalCL + totalCM;
		if (totalAP > 0) {
			splitCL = totalCL / totalAP;
			splitCM = totalCM / totalAP;
		} else {			
			splitCL = 0.5f;
			splitCM = 0.5f;	
		}

					entityManager.getTransaction().begin();

					Iterator<Table12> it122 = resultList12.iterator();
					while (it122.hasNext()) {
						Table12 entity12 = it122.next();
						//  BI 60% DC 35% PD 5%
						Float temp;
						temp = getFloat(entity12, "TP");
						setFloat(entity12, "BI", getFloat(entity12, "BI") + temp * 0.6f);
						setFloat(entity12, "PD", getFloat(entity12, "PD") + temp * 0.05f);
						setFloat(entity12, "DC", getFloat(entity12, "DC") + temp * 0.35f);
						setFloat(entity12, "TP", 0f);
						// CL CM by the AV2F / TT2F split
						temp = getFloat(entity12, "AP");
						setFloat(entity12, "CL", getFloat(entity12, "CL") + temp * splitCL);
						setFloat(entity12, "CM", getFloat(entity12, "CM") + temp * splitCM);

						setFloat(entity12, "AP", 0f);
						// AB + UA
						setFloat(entity12, "AB", getFloat(entity12, "AB") + getFloat(entity12, "UA"));
						setFloat(entity12, "UA", 0f);
						// CM DC SP + SA
						
						setFloat(entity12, "CM", getFloat(entity12, "CM") + getFloat(entity12, "SP"));
						setFloat(entity12, "SP", 0f);
						setFloat(entity12, "DC", getFloat(entity12, "DC") + getFloat(entity12, "SA"));
						setFloat(entity12, "SA", 0f);
						
						entityManager.merge(entity12);
						entityManager.persist(entity12);
					}
		entityManager.getTransaction().commit();
		
	} // Table12
	
	void Table11() {
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();

		List<Table11> resultList11 = entityManager.createNamedQuery("Table11.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		Iterator<Table11> it11 = resultList11.iterator();
		while (it11.hasNext()) {
			Table11 entity11 = it11.next();
			entityManager.remove(entity11);
		}
		entityManager.getTransaction().commit();

		List arr1 = entityManager.createNamedQuery("Manual.list").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		entityManager.getTransaction().begin();

		Iterator it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table11 entity11 = new Table11();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity11, names11[i][0], of(object[i]));
				j = i;
			}
			setInteger(entity11, "Provg", findGroup(provg, oi(object[j + 1])));
			setInteger(entity11, "Vehicle", oi(object[j + 2]));
			setInteger(entity11, "Client", client);
			setInteger(entity11, "Polnum", polnum);

			entityManager.merge(entity11);
			entityManager.persist(entity11);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
		
		arr1 = entityManager.createNamedQuery("Table11.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
		resultList11 = entityManager.createNamedQuery("Table11.polnum").setParameter("client", client).setParameter("polnum", polnum)
				.getResultList();

		it11 = resultList11.iterator();
		while (it11.hasNext()) {
			Table11 entity11 = it11.next();
			entityManager.remove(entity11);
		}
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();

		it = arr1.iterator();
		while (it.hasNext()) {
			Object[] object = (Object[]) it.next();
			Integer j = 0;
			Table11 entity11 = new Table11();
			for (int i = 0; i < names11.length; i++) {
				setFloat(entity11, names11[i][0], odf(object[i]));
				j = i;
			}
			setInteger(entity11, "Provg", oi(object[j + 1]));
			setInteger(entity11, "Vehicle", oi(object[j + 2]));

			setInteger(entity11, "Client", client);
			setInteger(entity11, "Polnum", polnum);

			entityManager.merge(entity11);
			entityManager.persist(entity11);
		}
		entityManager.getTransaction().commit();
	}
	
	

	public Integer findGroupString(String[][] arr, String in) {
		Integer found = -1;
		int i;
		for (i = 0; i < arr.length; i++) {
			if (in.equals(arr[i][1])) {
				found = Integer.parseInt(arr[i][2]);
				break;
			}
		}
		return found;
	}
 
	public Integer findGroup(String[][] arr, Integer in) {
		Integer found = -1;
		int i;
		for (i = 0; i < arr.length; i++) {
			if (in.equals(Integer.parseInt(arr[i][1]))) {
				found = Integer.parseInt(arr[i][2]);
				break;
			}
		}
		return found;
	}
	
	public String findGroup2(String[][] arr, Integer in) {
		String found = "";
		int i;
		for (i = 0; i < arr.length; i++) {
			if (in.equals(Integer.parseInt(arr[i][2]))) {
				found = arr[i][1];
				break;
			}
		}
		return found;
	}
	
	public String findGroup3(String[][] arr, String in) {
		String found = in;
		int i;
		for (i = 0; i < arr.length; i++) {
			if (in.equals(arr[i][0])) {
				found = arr[i][1];
				break;
			}
		}
		return found;
	}
	
  Boolean policyExist () 
  {
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();

		List<Manual> resultList = entityManager
				.createNamedQuery("Manual.polnum")
				.setParameter("client", client).setParameter("polnum", polnum).getResultList();
		return resultList.size() > 0;
  }

	void Manual() {

		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();

		List<Manual> resultList = entityManager
				.createNamedQuery("Manual.polnum")
				.setParameter("client", client).setParameter("polnum", polnum).getResultList();
		Iterator<Manual> it = resultList.iterator();
		while (it.hasNext()) {
			Manual entity = it.next();
			entityManager.remove(entity);
		}

		List arr1 = entityManager.createNamedQuery("Policy.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();

		Iterator it1 = arr1.iterator();
		while (it1.hasNext()) {
			Object[] object = (Object[]) it1.next();
			Integer j = 0;
			Manual entity = new Manual();
			for (int i = 0; i < names.length; i++) {
				Float temp = getFloat(entity, names[i][1]);
				temp += odf(object[i]);
				setFloat(entity, names[i][1], temp);
				j = i;
			}

			setInteger(entity, "Province", oi(object[j + 1]));
			setInteger(entity, "Vehicle", oi(object[j + 2]));

			setInteger(entity, "Client", client);
			setInteger(entity, "Polnum", polnum);

			entityManager.merge(entity);
			entityManager.persist(entity);
		}
		entityManager.getTransaction().commit();
	}

	void Fleet() {
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
		Fleet entity = null;

		List<Fleet> resultList = entityManager
				.createNamedQuery("Fleet.polnum")
				.setParameter("client", client).setParameter("polnum", polnum).getResultList();
		Iterator<Fleet> it = resultList.iterator();
		while (it.hasNext()) {
			entity = it.next();
			entityManager.remove(entity);
		}

		List arr1 = entityManager.createNamedQuery("Policy.sum").setParameter("client", client).setParameter("polnum", polnum).getResultList();

		Iterator it1 = arr1.iterator();
		while (it1.hasNext()) {
			Object[] object = (Object[]) it1.next();
			Integer j = 0;
			entity = new Fleet();
			for (int i = 0; i < names.length; i++) {
				Float temp = getFloat(entity, names[i][1]);
				temp += odf(object[i]);
				setFloat(entity, names[i][1], temp);
				j = i;
			}

			setInteger(entity, "Province", oi(object[++j]));
			setInteger(entity, "Vehicle", oi(object[++j]));

			setInteger(entity, "Client", client);
			setInteger(entity, "Polnum", polnum);

			entityManager.merge(entity);
			entityManager.persist(entity);
		}
		entityManager.getTransaction().commit();
	}
}
