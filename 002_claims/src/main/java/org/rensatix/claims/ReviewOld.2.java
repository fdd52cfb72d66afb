package org.rensatix.claims;
import demo.Components;
import demo.Exposure;
import demo.Policy;
import demo.Table11;
import demo.Table51;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;

public class ReviewOld {

	String PU;

	Integer client;

	Integer polnum;

	Integer version;

	String [][] covg =	{{"BI",		"BI",		"1"},
						 {"PD",		"PD",		"2"},
						 {"DC",		"DC",		"3"},
						 {"AB",		"AB",		"4"},
						 {"CL",		"CL",		"5"},
						 {"CM",		"CM",		"6"}
						};

	Float[][] expotr;

	HashMap hm;

	void Table51(){
						EntityManager entityManager = 
							Persistence
								.createEntityManagerFactory(PU)
									.createEntityManager();
	
	EntityTransaction entityTransaction = 
													entityManager.getTransaction();
	entityTransaction.begin();

	List<Table51> resultList51 =	entityManager
										.createNamedQuery("Table51.polnum")
											.setParameter("client",	client)
											.setParameter("polnum",	polnum)
												.getResultList();

	Iterator<Table51> it51	=					resultList51.iterator();

	while (it51.hasNext())
	{
		Table51 entity51	=					it51.next();
		entityManager	.remove(entity51);
	}
	entityTransaction.commit();
	
	List<Exposure> resultList =		entityManager
										.createNamedQuery("Exposure.polnum")
											.setParameter("client",	client)
											.setParameter("polnum",	polnum)
												.getResultList();

	Exposure exposure							=		null;

	Iterator<Exposure> it			=					resultList.iterator();

	if (it.hasNext()){
		exposure					=					it.next();	// Single record
	}

	List<Table11> resultList2 =		entityManager
										.createNamedQuery("Table11.polnum")
											.setParameter("client",	client)
											.setParameter("polnum",	polnum)
												.getResultList();
	

	entityTransaction = 
													entityManager.getTransaction();
	entityTransaction.begin();

	Iterator<Table11> it2			=					resultList2.iterator();
	while (it2.hasNext())
	{
		Table11 entity11			=					it2.next();
		Table51 entity51			=					new Table51();	
		for (int i = 0; i < names11.length; i++){
			Float fac				=					getFloat(exposure, names11[i][0]+"imod");
			Float target			=					getFloat(entity11, names11[i][0]);
			setFloat(entity51,			 names11[i][0],  target * fac);
		}
		entity51.setClient(				entity11.getClient());
		entity51.setPolnum(				entity11.getPolnum());
		entity51.setVehicle(			entity11.getVehicle());
		entity51.setProvg(				entity11.getProvg());
		
		entityManager	.merge(entity51);
		entityManager	.persist(entity51);
	}
	entityTransaction.commit();

	
	}

	public void Exposure(){
		loadTrailerexposure();

	EntityManager entityManager = Persistence
										.createEntityManagerFactory(PU)
											.createEntityManager();

	List<Exposure> resultList = 
			entityManager
				.createNamedQuery("Exposure.polnum")
					.setParameter("client",	client)
					.setParameter("polnum",	polnum)
						.getResultList();
	
	Exposure exposure		= 		null;

	Iterator<Exposure> it	= 		resultList.iterator();

	if (it.hasNext()){
		exposure			= 		it.next();	// Single record
	}

	List<Policy> resultList2 = 
			entityManager
				.createNamedQuery("Policy.polnum")
					.setParameter("client",	client)
					.setParameter("polnum",	polnum)
						.getResultList();
	
	Float man = 0f;
	Float cl = 0f;
	Float cm = 0f;
	Float ap = 0f;
	Float sp = 0f;
	Float ab = 0f;
	Float manpq = 0f;

	Iterator<Policy> it2 = 	resultList2.iterator();
	
	while (it2.hasNext())
	{
		Policy entity2	= 		it2.next();
		Integer idx					=			((entity2.getTr()	== null) || (entity2.getTr() == 1)) ? 0 : 1;

		man							+=			i2b(entity2.getCovma())	? (entity2.getUnits() *  expotr[idx][0]) : 0;
		cl							+=			i2b(entity2.getCovcl())	? (entity2.getUnits() *  expotr[idx][1]) : 0;
		cm							+=			i2b(entity2.getCovcm())	? (entity2.getUnits() *  expotr[idx][2]) : 0;
		ap							+=			i2b(entity2.getCovap())	? (entity2.getUnits() *  expotr[idx][3]) : 0;
		sp							+=			i2b(entity2.getCovsp())	? (entity2.getUnits() *  expotr[idx][4]) : 0;
		ab							+=			(i2b(entity2.getCovma())	&& (entity2.getProvince() == 5)) ? (entity2.getUnits() * expotr[idx][5] ) : 0;
		manpq	+=			(i2b(entity2.getCovma())	&& (entity2.getProvince() == 7)) ? (entity2.getUnits() * expotr[idx][0] ) : 0;
	}
	if (exposure != null){
	EntityTransaction entityTransaction = 
			entityManager.getTransaction();
	entityTransaction.begin();

	setFloat(exposure,		"Cell01",	man);
	setFloat(exposure,		"Cell02",	cl);
	setFloat(exposure,		"Cell03",	cm);
	setFloat(exposure,		"Cell04",	ap);
	setFloat(exposure,		"Cell05",	sp);
	setFloat(exposure,		"Cell06",	ab);
	setFloat(exposure,		"Cell07",	manpq);
	
	entityManager	.merge(exposure);
	entityManager	.persist(exposure);
	
	entityTransaction.commit();
	
	}	
}

	void loadTrailerexposure() {

		EntityManager entityManager = 
													Persistence
														.createEntityManagerFactory(PU)
															.createEntityManager();


	expotr = new Float[2][6];
	for (int i = 0; i < 2; i++){
		for (int j = 0; j < expotr[0].length; j++){
			expotr[i][j] = 1f;
		}
	}
	List<Components> resultList1 = entityManager
									.createNamedQuery("Components.findnameany")
										.setParameter("client", 	client)
										.setParameter("version",	version)
										.setParameter("name",		"Trexposure")
											.getResultList();

	Components comp;	

	Iterator<Components> it1	= 	resultList1.iterator();

	// Row 1 holds the trailer factors per coverage; row 0 stays at 1
	while (it1.hasNext()){
		           comp			= 	it1.next();
		if (comp.getCoverage().equals("BI")){
			expotr[1][0] = comp.getFactor();
		} else {
			if (comp.getCoverage().equals("CL")){
				expotr[1][1] = comp.getFactor();
			} else {
				if (comp.getCoverage().equals("CM")) {
					expotr[1][2] = 
					expotr[1][4] = comp.getFactor();
				} else {
					if (comp.getCoverage().equals("AP")) {
						expotr[1][3] = comp.getFactor();
					} else {
						if (comp.getCoverage().equals("AB")){
							expotr[1][5] = comp.getFactor();
						}
					}
				}
			}
		}
	}
}

	Float[][] getAvgvehicle() {
	Float[][] arrcov = new Float[2][covg.length];
	EntityManager entityManager = 
								Persistence
									.createEntityManagerFactory(PU)
										.createEntityManager();

	List<Exposure> resultList3 = 
										entityManager
											.createNamedQuery("Exposure.polnum")
												.setParameter("client",	client)
												.setParameter("polnum",	polnum)
													.getResultList();

	Float man=  0f; 
	Float cl =	0f;
	Float cm =	0f;
	Float ap = 	0f;
	Float sp = 	0f;
	Float ab = 	0f;
	Float manpq =0f;
	
	Exposure entity3 = null;

	Iterator<Exposure> it3 = 	resultList3.iterator();

	while (it3.hasNext())
	{
		entity3 = it3.next();
		man		= getFloat(entity3, "Cell01");
		cl		= getFloat(entity3, "Cell02");
		cm		= getFloat(entity3, "Cell03");
		ap		= getFloat(entity3, "Cell04");
		sp		= getFloat(entity3, "Cell05");
		ab		= getFloat(entity3, "Cell06");
		manpq	= getFloat(entity3, "Cell07");
		ab		= (client != 2) ? (man - manpq) : ab;
	}
	arrcov[0][0]	= man - manpq;
	arrcov[0][1]	= man - manpq;
	arrcov[0][2]	= man;
	arrcov[0][3]	= ab;
	arrcov[0][4]	= cl  + ap;
	arrcov[0][5]	= cm  + ap;
		
	Float manexpo	= 0f;
	Float clexpo	= 0f;
	Float cmexpo	= 0f;
	Float apexpo	= 0f;
	Float spexpo	= 0f;
	Float abexpo	= 0f;

	// Average of each period's value and the previous period's value
	if (entity3		.getPeriods()	!= null) {
		for (int i= 1; i <= entity3.getPeriods(); i++){
			manexpo	= manexpo +
						(getFloat(entity3,	"Cell" + i +"1") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"1")* 0.5f);
			clexpo	= clexpo +
						(getFloat(entity3,	"Cell" + i +"2") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"2")* 0.5f);
			cmexpo	= cmexpo +
						(getFloat(entity3,	"Cell" + i +"3") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"3")* 0.5f);
			apexpo	= apexpo +
						(getFloat(entity3,	"Cell" + i +"4") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"4")* 0.5f);
			spexpo	= spexpo +
						(getFloat(entity3,	"Cell" + i +"5") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"5")* 0.5f);
			abexpo	= abexpo +
						(getFloat(entity3,	"Cell" + i +"6") 	* 0.5f)
													+
						(getFloat(entity3,	"Cell" + (i-1) +"6")* 0.5f);
		}
	}
	abexpo =				((client != 2))
									? ((man != 0) 
											? (((man - manpq) / man) * manexpo) 
											: 0) 
									: abexpo;
	arrcov[1][0]	= 			(man != 0) ? (((man - manpq) / man) * manexpo) : 0;
	arrcov[1][1]	= 			(man != 0) ? (((man - manpq) / man) * manexpo) : 0;
	arrcov[1][2]	= 			manexpo;
	arrcov[1][3]	= 			abexpo;
	arrcov[1][4]	= 			clexpo + apexpo;
	arrcov[1][5]	= 			cmexpo + spexpo + apexpo;
	
	return 						arrcov;
}

	void loadMap(Integer prov, Integer veh) {
	hm = new HashMap();

	EntityManager entityManager = 
												Persistence
													.createEntityManagerFactory(PU)
														.createEntityManager();
	
	List<Components> resultList;
														resultList = entityManager
																	.createNamedQuery("Components.series.province.vehicle.name.all")
																		.setParameter("client",		client)
																		.setParameter("version",	version)
																		.setParameter("province",	prov)
																		.setParameter("vehicle",	veh)
																		.setParameter("series",		2)
																		.setParameter("name",		"Ll")
																			.getResultList();
														
	
	if (resultList.size() == 0){
		resultList = entityManager
						.createNamedQuery("Components.series.province.vehicle.name.all")
							.setParameter("client",		client)
							.setParameter("version",	version)
							.setParameter("province",	prov)
							.setParameter("vehicle",	veh)
							.setParameter("series",		2)
							.setParameter("name",		"Ll1")
							    .getResultList();
	}
												
	Components c					=			null;
	Iterator<Components> it				=					resultList.iterator();
	while (it.hasNext())
	{
		           c				=					it.next();
		if (c.getCoverage().equals("Code")) {
			hm.put("Code" + c.getFactor().intValue(), c.getCode());
		} else {
			if (c.getCoverage().equals("Display")) {
				hm.put("Display" + c.getCode(),		Float.parseFloat(c.getDisplay()));
			} else {
				hm.put(c.getCoverage() + c.getCode(), c.getFactor());
			}
		}
	}
}

}
