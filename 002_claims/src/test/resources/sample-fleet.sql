-- Sample fleet: client 9201, policy (polnum) 1, version 1, "SAMPLE-1": three Ontario policies
-- (vehicle 1 MR x2, vehicle 3 CM), two claims, and the Components rows the Review steps read,
-- plus Modmax/Modmin/Capmod for the Fleet window. Load it after the first start (tables exist):
--   mariadb -uroot -h127.0.0.1 fleet < 002_claims/src/test/resources/sample-fleet.sql
-- Loading it again replaces these rows (the work tables are rebuilt by the Review steps).
DELETE FROM policy WHERE client = 9201;
DELETE FROM exposure WHERE client = 9201;
DELETE FROM claims WHERE client = 9201;
DELETE FROM components WHERE client = 9201;

INSERT INTO exposure (client, polnum, version, users, usersgroup, policynumber, clientname, periods, commission, limitall,
  cell11, cell12, cell13, cell14, cell21, cell22, cell23, cell24) VALUES
  (9201, 1, 1, 1, 'sample', 'SAMPLE-1', 'Sample Fleet', 2, 0.10, 1, 4, 3, 3, 1, 4, 3, 3, 1);

INSERT INTO policy (client, polnum, version, users, usersgroup, policynumber, recordnumber, province, vehicle, units,
  covma, covcl, covcm, covap, bi, pd, dc, tp, ab, cl, cm, ap, av2f, tt2f) VALUES
  (9201, 1, 1, 1, 'sample', 'SAMPLE-1', 1, 5, 1, 2, 1, 1, 1, NULL, 9000, 1000, 2500, NULL, 2000, 6000, 2000, NULL, NULL, NULL),
  (9201, 1, 1, 1, 'sample', 'SAMPLE-1', 2, 5, 1, 1, 1, 1, 1, NULL, NULL, NULL, NULL, 10000, 1000, 3000, 1000, NULL, NULL, NULL),
  (9201, 1, 1, 1, 'sample', 'SAMPLE-1', 3, 5, 3, 1, 1, NULL, NULL, 1, 5000, 500, 2000, NULL, 1000, NULL, NULL, 4000, 3, 1);

INSERT INTO claims (client, polnum, version, users, usersgroup, policynumber, recordnumber, province, vehicle, cov, periods,
  counts, amount, msl, description) VALUES
  (9201, 1, 1, 1, 'sample', 'SAMPLE-1', 1, 5, 1, 5, 1, 1, 30000, 20000,
   ':Province:Ontario:Vehicle:MR:Cov:BI:Periods:1:ValuationDate:1-Jan-2024:ClaimDate:1-Jul-2023:Loss:30000:Count:1:MSL:20000'),
  (9201, 1, 1, 1, 'sample', 'SAMPLE-1', 2, 5, 3, 11, 2, 2, 8000, 20000,
   ':Province:Ontario:Vehicle:CM:Cov:CL:Periods:2:ValuationDate:1-Jan-2024:ClaimDate:1-Jul-2022:Loss:8000:Count:2:MSL:20000');

-- named, code, coverage, province, vehicle, factor, display, initvalue
INSERT INTO components (client, version, named, code, coverage, province, vehicle, factor, display, initvalue) VALUES
  (9201, 1, 'Commission', 1, 'Commission', NULL, NULL, NULL, '0.15', '0.15'),
  (9201, 1, 'Limitall', 1, 'Display', NULL, NULL, NULL, '1000000', ''),
  (9201, 1, 'Lim', 1, 'Factor', 5, 2, 1.25, '1.25', ''),
  (9201, 1, 'Lim', 1, 'Factor', 5, 3, 1.6, '1.6', ''),
  (9201, 1, 'Plr', 1, 'BI', NULL, NULL, 0.65, '0.65', ''),
  (9201, 1, 'Plr', 1, 'PD', NULL, NULL, 0.6, '0.6', ''),
  (9201, 1, 'Plr', 1, 'DC', NULL, NULL, 0.6, '0.6', ''),
  (9201, 1, 'Plr', 1, 'AB', NULL, NULL, 0.7, '0.7', ''),
  (9201, 1, 'Plr', 1, 'CL', NULL, NULL, 0.55, '0.55', ''),
  (9201, 1, 'Plr', 1, 'CM', NULL, NULL, 0.5, '0.5', ''),
  (9201, 1, 'Dratio', 1, 'Display', 5, NULL, NULL, '0', ''),
  (9201, 1, 'Dratio', 2, 'Display', 5, NULL, NULL, '10000', ''),
  (9201, 1, 'Dratio', 2, 'BI', 5, NULL, 0.9, '0.9', ''),
  (9201, 1, 'Dratio', 2, 'CL', 5, NULL, 0.95, '0.95', ''),
  (9201, 1, 'Cconst', 1, 'BI', NULL, NULL, 2, '2', ''),
  (9201, 1, 'Cconst', 1, 'PD', NULL, NULL, 2, '2', ''),
  (9201, 1, 'Cconst', 1, 'DC', NULL, NULL, 2, '2', ''),
  (9201, 1, 'Cconst', 1, 'AB', NULL, NULL, 2, '2', ''),
  (9201, 1, 'Cconst', 1, 'CL', NULL, NULL, 6, '6', ''),
  (9201, 1, 'Cconst', 1, 'CM', NULL, NULL, 2, '2', ''),
  (9201, 1, 'Dratio2', 1, 'TP', NULL, NULL, 1, '1', ''),
  (9201, 1, 'Lc', 1, 'BI', NULL, 1, 6000, '6000', ''),
  (9201, 1, 'Lc', 1, 'BI', NULL, 3, 8000, '8000', ''),
  (9201, 1, 'Lc', 1, 'CL', NULL, 1, 3000, '3000', ''),
  (9201, 1, 'Lc', 1, 'CL', NULL, 3, 7000, '7000', ''),
  (9201, 1, 'Lcf', 1, 'Code', NULL, NULL, 1, '1', ''),
  (9201, 1, 'Lcf', 2, 'Code', NULL, NULL, 2, '2', ''),
  (9201, 1, 'Lcf', 1, 'BI', 5, 2, 1.25, '1.25', ''),
  (9201, 1, 'Lcf', 2, 'BI', 5, 2, 1.5, '1.5', ''),
  (9201, 1, 'Lcf', 1, 'CL', 5, 3, 1.1, '1.1', ''),
  (9201, 1, 'Lcf', 2, 'CL', 5, 3, 1.2, '1.2', ''),
  (9201, 1, 'Ilm', 1, 'Display', NULL, NULL, NULL, '0.5', ''),
  (9201, 1, 'Ilm', 2, 'Display', NULL, NULL, NULL, '1', ''),
  (9201, 1, 'Ilm', 1, 'Suffix', NULL, NULL, NULL, '0.9', ''),
  (9201, 1, 'Ilm', 2, 'Suffix', NULL, NULL, NULL, '1.1', ''),
  (9201, 1, 'Modmax', 1, 'BI', NULL, NULL, 1.25, '1.25', '1.25'),
  (9201, 1, 'Modmax', 1, 'PD', NULL, NULL, 1.25, '1.25', '1.25'),
  (9201, 1, 'Modmax', 1, 'DC', NULL, NULL, 1.25, '1.25', '1.25'),
  (9201, 1, 'Modmax', 1, 'AB', NULL, NULL, 1.25, '1.25', '1.25'),
  (9201, 1, 'Modmax', 1, 'CL', NULL, NULL, 1.25, '1.25', '1.25'),
  (9201, 1, 'Modmax', 1, 'CM', NULL, NULL, 1.25, '1.25', '1.25'),
  (9201, 1, 'Modmax', 1, 'AP', NULL, NULL, 1.25, '1.25', '1.25'),
  (9201, 1, 'Modmin', 1, 'BI', NULL, NULL, 0.75, '0.75', '0.75'),
  (9201, 1, 'Modmin', 1, 'PD', NULL, NULL, 0.75, '0.75', '0.75'),
  (9201, 1, 'Modmin', 1, 'DC', NULL, NULL, 0.75, '0.75', '0.75'),
  (9201, 1, 'Modmin', 1, 'AB', NULL, NULL, 0.75, '0.75', '0.75'),
  (9201, 1, 'Modmin', 1, 'CL', NULL, NULL, 0.75, '0.75', '0.75'),
  (9201, 1, 'Modmin', 1, 'CM', NULL, NULL, 0.75, '0.75', '0.75'),
  (9201, 1, 'Modmin', 1, 'AP', NULL, NULL, 0.75, '0.75', '0.75'),
  (9201, 1, 'Capmod', 1, 'Ceiling', NULL, NULL, 1.25, 'Underwriting', ''),
  (9201, 1, 'Capmod', 2, 'Floor', NULL, NULL, 0.75, 'Underwriting', ''),
  (9201, 1, 'Capmod', 3, 'Ceiling', NULL, NULL, 1.5, 'Combined', ''),
  (9201, 1, 'Capmod', 4, 'Floor', NULL, NULL, 0.5, 'Combined', '');

-- the Claims window's Province and Vehicle choices (ClaimsCode.initPrimary: series 1, province 0, vehicle 0; Display rows
-- give the items, Code rows their codes: Ontario 5, Alberta 1; MR 1, CM 3)
INSERT INTO components (client, version, named, typed, series, province, vehicle, initindex, initread, code, coverage, factor, display) VALUES
  (9201, 1, 'Province', 'JComboBox', 1, 0, 0, -1, 1, 1, 'Display', NULL, 'Unknown'),
  (9201, 1, 'Province', 'JComboBox', 1, 0, 0, -1, 1, 2, 'Display', NULL, 'Ontario'),
  (9201, 1, 'Province', 'JComboBox', 1, 0, 0, -1, 1, 3, 'Display', NULL, 'Alberta'),
  (9201, 1, 'Province', 'JComboBox', 1, 0, 0, -1, 1, 2, 'Code', 5, '5'),
  (9201, 1, 'Province', 'JComboBox', 1, 0, 0, -1, 1, 3, 'Code', 1, '1'),
  (9201, 1, 'Vehicle', 'JComboBox', 1, 0, 0, -1, 1, 1, 'Display', NULL, 'Unknown'),
  (9201, 1, 'Vehicle', 'JComboBox', 1, 0, 0, -1, 1, 2, 'Display', NULL, 'MR'),
  (9201, 1, 'Vehicle', 'JComboBox', 1, 0, 0, -1, 1, 3, 'Display', NULL, 'CM'),
  (9201, 1, 'Vehicle', 'JComboBox', 1, 0, 0, -1, 1, 2, 'Code', 1, '1'),
  (9201, 1, 'Vehicle', 'JComboBox', 1, 0, 0, -1, 1, 3, 'Code', 3, '3');
