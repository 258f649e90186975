-- Countries: CalcMethod is an index into calc_methods; country ids pick the city file
-- (up to 100 db_one, 101-175 db_two, 176 and up db_three, 241 db_large).
CREATE TABLE country (CalcMethod INTEGER, CountryName TEXT, ID INTEGER, DaylightSaving INTEGER);
INSERT INTO country VALUES (0, 'Afghanistan', 1, 0);
INSERT INTO country VALUES (4, 'Egypt', 64, 1);
INSERT INTO country VALUES (0, 'Pakistan', 150, 0);
INSERT INTO country VALUES (3, 'Saudi Arabia', 190, 0);
INSERT INTO country VALUES (1, 'United States', 241, 1);
-- Cities (coordinates x10000, time zone in hours x100), built on first open (DataBaseManager).
CREATE TABLE city (CountryID INTEGER, Name TEXT, Longitude INTEGER, Latitude INTEGER, TimeZone INTEGER);
INSERT INTO city VALUES (1, 'Kabul', 692075, 345553, 450);
INSERT INTO city VALUES (1, 'Herat', 622040, 343529, 450);
INSERT INTO city VALUES (1, 'Kandahar', 657372, 316289, 450);
INSERT INTO city VALUES (1, 'Mazar-i-Sharif', 671109, 367090, 450);
INSERT INTO city VALUES (64, 'Cairo', 312357, 300444, 200);
INSERT INTO city VALUES (64, 'Alexandria', 299187, 312001, 200);
INSERT INTO city VALUES (64, 'Aswan', 328998, 240889, 200);
