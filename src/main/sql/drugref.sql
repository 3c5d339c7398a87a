-- The bundled drug reference database (drugref.db): the tables and columns ReferenceDao reads,
-- with a small set of drugs. The build turns this file into drugref.db and zips it as the asset
-- drugref.zip. Id ranges: 1200001- chemical preparations, 1300001- substances, 1500001- category
-- tree rows, 1800001- herb preparations; chemical detail ids from 1, herb detail ids from 1200001;
-- makers from 10000010.
PRAGMA user_version = 1;

CREATE TABLE drug_info (id INTEGER PRIMARY KEY, pid INTEGER, drugID INTEGER, relation_id INTEGER, res_id INTEGER,
  issued TEXT, name_cn TEXT, name_en TEXT, name_view TEXT, name_view_encode TEXT, ab_phonetic TEXT);
CREATE TABLE ChemPreparation (ID INTEGER PRIMARY KEY, GenericName TEXT, GenericNameEncode TEXT, GenericNameFormat TEXT,
  EnglishNameFormat TEXT);
CREATE TABLE ChemPreparationDetail (ID INTEGER PRIMARY KEY, ChemPreparationID INTEGER, CorporationID INTEGER,
  TradeNameID INTEGER, DexedrineID INTEGER, InstructionsType TEXT, WarningsMarks TEXT, Ingredients TEXT, Characters TEXT,
  ActionCategory TEXT, VaccineRecipients TEXT, PharmacologyAndIndication TEXT, Indications TEXT, Specification TEXT,
  DosageAndAdministration TEXT, RadionuclideHalflife TEXT, RadioactivityAndTime TEXT, RadiationAbsorbedDose TEXT,
  AdverseReactions TEXT, Contraindications TEXT, Warning TEXT, Cautions TEXT, PregnancyAndNursingMothers TEXT,
  PediatricUse TEXT, GeriatricUse TEXT, add2 TEXT, Overdosage TEXT, ClinicalTrials TEXT,
  PharmacologicalAndToxicological TEXT, Pharmacokinetics TEXT, Storage TEXT, Package TEXT, UsefulLife TEXT,
  ImplementStandard TEXT, ApprovalNo TEXT, RegisterNo TEXT, Issued TEXT, Revised TEXT);
CREATE TABLE HerbPreparation (ID INTEGER PRIMARY KEY, GenericName TEXT, GenericNameOrigin TEXT);
CREATE TABLE HerbPreparationDetail (ID INTEGER PRIMARY KEY, HerbPreparationID INTEGER, CorporationID INTEGER,
  ClientCorpID INTEGER, AllDrugTradeMarkID INTEGER, InstructionsType TEXT, WarningsMarks TEXT, Ingredients TEXT,
  Characters TEXT, ActionCategory TEXT, EffectsAndIndications TEXT, Indications TEXT, Specification TEXT,
  DosageAndAdministration TEXT, AdverseReactions TEXT, Contraindications TEXT, Cautions TEXT,
  PregnancyAndNursingMothers TEXT, PediatricUse TEXT, GeriatricUse TEXT, add1 TEXT, add2 TEXT, Overdosage TEXT,
  ClinicalTrials TEXT, PharmacologicalAndToxicological TEXT, Pharmacokinetics TEXT, Storage TEXT, Package TEXT,
  UsefulLife TEXT, ApprovalNo TEXT, RegisterNo TEXT, ImportLicenceNo TEXT, ImplementStandard TEXT, Issued TEXT,
  Revised TEXT);
CREATE TABLE HerbCrudeDrug (ID INTEGER PRIMARY KEY, GenericName TEXT, EnglishName TEXT);
CREATE TABLE ChemSubstance (ID INTEGER PRIMARY KEY, PID INTEGER, ChemParentDrugID INTEGER, GenericNameFormat TEXT,
  EnglishNameFormat TEXT);
CREATE TABLE DrugActiveIngredients (PreparationID INTEGER, IngredientsID INTEGER);
CREATE TABLE Corporation (ID INTEGER PRIMARY KEY, CorporationName TEXT, EnglishName TEXT);
CREATE TABLE AllDrugTradeMark (ID INTEGER PRIMARY KEY, ChineseTrademark TEXT, EnglishTrademark TEXT,
  ChineseTrademarkFormat TEXT, EnglishTrademarkFormat TEXT);
CREATE TABLE AllDrugAlias (ID INTEGER PRIMARY KEY, DrugID INTEGER, ChineseAlias TEXT, EnglishAlias TEXT,
  ChineseAliasFormat TEXT, EnglishAliasFormat TEXT);
CREATE TABLE AllPrice (DrugID INTEGER, CorporationID INTEGER, Specification TEXT, Price TEXT, Unit TEXT);
CREATE TABLE DrugCategory (ID INTEGER PRIMARY KEY, DrugCategoryName TEXT, DrugCategoryNameFormat TEXT,
  EnglishNameFormat TEXT);
CREATE TABLE DrugCategoryTree (ID INTEGER PRIMARY KEY, DrugCategoryID INTEGER, DrugCategoryTreeCode TEXT);
CREATE TABLE drug_classify (drugID INTEGER, DrugCategoryTreeID INTEGER, DrugCategoryTreeCode TEXT);
CREATE TABLE DrugDrugCheck (ID INTEGER PRIMARY KEY, DrugOneID INTEGER, DrugOneAdmRoute TEXT, DrugTwoID INTEGER,
  DrugTwoAdmRoute TEXT, CheckupItem TEXT, Cause TEXT, ClinicalGuide TEXT, Notes TEXT, add1 TEXT, add2 TEXT);
CREATE TABLE DrugDrugCheckRefs (ID INTEGER PRIMARY KEY, DrugDrugCheckID INTEGER, CiteTag INTEGER, Author TEXT,
  Title TEXT, Source TEXT, Abstract TEXT, OriginalDrugOneName TEXT, OriginalDrugTwoName TEXT, add1 TEXT, add2 TEXT);

INSERT INTO Corporation VALUES
 (10000010, '华东示例制药有限公司', 'East China Sample Pharmaceutical Co., Ltd.'),
 (10000011, '北方示例药业股份有限公司', 'North Sample Pharma Inc.'),
 (10000012, '南方示例中药有限公司', 'South Sample TCM Co., Ltd.'),
 (10000013, '西部示例制药厂', 'West Sample Pharmaceutical Factory');

INSERT INTO ChemSubstance VALUES
 (1300001, 1300001, 1300001, '阿莫西林', 'Amoxicillin'),
 (1300002, 1300002, 1300002, '克拉维酸钾', 'Clavulanate Potassium'),
 (1300003, 1300003, 1300003, '阿司匹林', 'Aspirin'),
 (1300004, 1300004, 1300004, '华法林钠', 'Warfarin Sodium'),
 (1300005, 1300005, 1300005, '布洛芬', 'Ibuprofen');

INSERT INTO ChemPreparation VALUES
 (1200001, '阿莫西林胶囊', 'amoxilinjiaonang', '阿莫西林胶囊', 'Amoxicillin Capsules'),
 (1200002, '阿莫西林克拉维酸钾片', 'amoxilinkelaweisuanjiapian', '阿莫西林克拉维酸钾片', 'Amoxicillin and Clavulanate Potassium Tablets'),
 (1200003, '阿莫西林颗粒', 'amoxilinkeli', '阿莫西林颗粒', 'Amoxicillin Granules'),
 (1200004, '阿司匹林肠溶片', 'asipilinchangrongpian', '阿司匹林肠溶片', 'Aspirin Enteric-coated Tablets'),
 (1200005, '华法林钠片', 'huafalinnapian', '华法林钠片', 'Warfarin Sodium Tablets'),
 (1200006, '布洛芬缓释胶囊', 'buluofenhuanshijiaonang', '布洛芬缓释胶囊', 'Ibuprofen Sustained-release Capsules');

INSERT INTO DrugActiveIngredients VALUES
 (1200001, 1300001), (1200002, 1300001), (1200002, 1300002), (1200003, 1300001),
 (1200004, 1300003), (1200005, 1300004), (1200006, 1300005);

INSERT INTO AllDrugTradeMark VALUES
 (1, '阿莫仙', 'Amoxil', '阿莫仙', 'Amoxil'),
 (2, '清开', NULL, '清开', NULL);
INSERT INTO AllDrugAlias VALUES
 (1, 1, '羟氨苄青霉素', 'Amoxycillin', '羟氨苄青霉素', 'Amoxycillin');

INSERT INTO ChemPreparationDetail (ID, ChemPreparationID, CorporationID, TradeNameID, InstructionsType, Ingredients,
  Characters, Indications, Specification, DosageAndAdministration, AdverseReactions, Contraindications, Cautions,
  PregnancyAndNursingMothers, PediatricUse, GeriatricUse, add2, Overdosage, PharmacologicalAndToxicological,
  Pharmacokinetics, Storage, Package, UsefulLife, ImplementStandard, ApprovalNo, Issued, Revised) VALUES
 (101, 1200001, 10000010, 1, 'Rx', '本品主要成份为阿莫西林。', '本品内容物为白色或类白色粉末。',
  '适用于敏感菌所致的中耳炎、咽炎、扁桃体炎等上呼吸道感染，及泌尿生殖道感染、皮肤软组织感染。', '0.25g',
  '口服。成人一次0.5g，每6～8小时1次，一日剂量不超过4g。', '恶心、呕吐、腹泻等胃肠道反应；皮疹、药物热等过敏反应。',
  '青霉素过敏及青霉素皮肤试验阳性患者禁用。', '用药前必须进行青霉素皮肤试验。', '孕妇应仅在确有必要时使用。',
  '小儿按体重给药。', '老年人应按肾功能调整剂量。', '与华法林合用可增强抗凝作用。', '过量可致胃肠道症状，可予对症治疗。',
  '为青霉素类抗生素，通过抑制细菌细胞壁合成而发挥杀菌作用。', '口服后迅速吸收，约1～2小时达血药峰浓度。',
  '遮光，密封保存。', '铝塑泡罩包装，24粒/盒。', '24个月', '《中国药典》2010年版二部', '国药准字H00000001',
  '2007-03-12', '2010-10-01'),
 (102, 1200001, 10000011, NULL, 'Rx', '本品主要成份为阿莫西林。', '本品内容物为白色或类白色粉末。',
  '适用于敏感菌所致的上呼吸道感染、泌尿生殖道感染及皮肤软组织感染。', '0.5g', '口服。成人一次0.5g，每6～8小时1次。',
  '恶心、呕吐、腹泻及皮疹。', '青霉素过敏者禁用。', '用药前须做青霉素皮肤试验。', NULL, NULL, NULL, NULL, NULL, NULL,
  NULL, '密封，在干燥处保存。', '铝塑包装，12粒/盒。', '24个月', '《中国药典》2010年版二部', '国药准字H00000002',
  '2008-05-20', NULL),
 (103, 1200002, 10000010, NULL, 'Rx', '本品为复方制剂，含阿莫西林和克拉维酸钾。', '本品为薄膜衣片。',
  '适用于产β-内酰胺酶细菌所致的呼吸道感染、泌尿道感染及皮肤软组织感染。', '0.375g（阿莫西林0.25g与克拉维酸0.125g）',
  '口服。成人一次1片，一日3次。', '腹泻、恶心及皮疹。', '青霉素过敏者禁用。', '肝功能不全者慎用。', NULL, NULL, NULL, NULL,
  NULL, NULL, NULL, '遮光，密封保存。', '铝塑包装，12片/盒。', '24个月', NULL, '国药准字H00000003', '2009-08-01', NULL),
 (104, 1200003, 10000011, NULL, 'OTC', '本品主要成份为阿莫西林。', '本品为颗粒。',
  '适用于敏感菌所致的轻度呼吸道感染。', '0.125g', '用温开水冲服。儿童按体重给药。', '偶见腹泻、皮疹。',
  '青霉素过敏者禁用。', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, '密封保存。', '10袋/盒。', '24个月', NULL,
  '国药准字H00000004', '2010-01-15', NULL),
 (105, 1200004, 10000010, NULL, 'OTC', '本品主要成份为阿司匹林。', '本品为肠溶包衣片。',
  '用于普通感冒或流行性感冒引起的发热，也用于缓解轻至中度疼痛如头痛、关节痛、牙痛。', '25mg',
  '口服。一次1～2片，一日3次。', '胃肠道不适、出血倾向。', '活动性溃疡、出血性疾病患者禁用。', '不宜与抗凝药同用。', NULL,
  NULL, NULL, '与华法林合用增加出血风险。', NULL, '抑制环氧化酶，减少前列腺素生成。', NULL, '密封，在干燥处保存。',
  '100片/瓶。', '36个月', NULL, '国药准字H00000005', '2006-11-02', NULL),
 (106, 1200005, 10000011, NULL, 'Rx', '本品主要成份为华法林钠。', '本品为白色片。',
  '适用于需长期持续抗凝的患者，如深静脉血栓、肺栓塞的防治。', '2.5mg', '口服。剂量根据凝血酶原时间调整。',
  '出血为主要不良反应。', '出血倾向、严重肝肾功能损害者禁用。', '用药期间定期监测INR。', '孕妇禁用。', NULL, NULL,
  '与阿司匹林、布洛芬及阿莫西林等合用时需监测INR。', '过量可致出血，可用维生素K拮抗。', '维生素K拮抗剂。', NULL,
  '遮光，密封保存。', '60片/瓶。', '36个月', NULL, '国药准字H00000006', '2005-04-18', NULL),
 (107, 1200006, 10000010, NULL, 'OTC', '本品主要成份为布洛芬。', '本品内容物为白色球形小丸。',
  '用于缓解轻至中度疼痛如头痛、关节痛、偏头痛、牙痛、肌肉痛，也用于普通感冒或流行性感冒引起的发热。', '0.3g',
  '口服。成人一次1粒，一日2次。', '恶心、胃烧灼感及轻度消化不良。', '对其他非甾体抗炎药过敏者禁用。', '不得长期服用。',
  NULL, NULL, NULL, NULL, NULL, NULL, NULL, '密封保存。', '20粒/盒。', '24个月', NULL, '国药准字H00000007',
  '2011-06-30', NULL);

INSERT INTO AllPrice VALUES
 (1200001, 10000010, '0.25g*24粒', '18.50', '盒'),
 (1200001, 10000011, '0.5g*12粒', '15.00', '盒'),
 (1200004, 10000010, '25mg*100片', '12.80', '瓶'),
 (1800001, 10000012, '10g*20袋', '16.00', '盒');

INSERT INTO HerbPreparation VALUES
 (1800001, '板蓝根颗粒', 'Banlangen Keli'),
 (1800002, '连花清瘟胶囊', 'Lianhua Qingwen Jiaonang');

INSERT INTO HerbPreparationDetail (ID, HerbPreparationID, CorporationID, AllDrugTradeMarkID, InstructionsType,
  Ingredients, Characters, EffectsAndIndications, Specification, DosageAndAdministration, AdverseReactions,
  Contraindications, Cautions, add1, Storage, Package, UsefulLife, ApprovalNo, ImplementStandard, Issued) VALUES
 (1200001, 1800001, 10000012, 2, 'OTC', '板蓝根。', '本品为浅棕黄色至棕褐色的颗粒；味甜、微苦。',
  '清热解毒，凉血利咽。用于肺胃热盛所致的咽喉肿痛、口咽干燥；急性扁桃体炎见上述证候者。', '每袋装10g',
  '开水冲服。一次5～10g，一日3～4次。', '尚不明确。', '尚不明确。', '忌烟、酒及辛辣、生冷、油腻食物。', '地址：示例省示例市',
  '密封。', '20袋/盒。', '24个月', '国药准字Z00000001', '《中国药典》2010年版一部', '2008-02-01'),
 (1200002, 1800001, 10000013, NULL, 'OTC', '板蓝根。', '本品为浅棕黄色的颗粒。',
  '清热解毒，凉血利咽。用于咽喉肿痛。', '每袋装5g', '开水冲服。一次1袋，一日3次。', '尚不明确。', '尚不明确。',
  '忌辛辣食物。', NULL, '密封。', '10袋/盒。', '24个月', '国药准字Z00000002', NULL, '2009-03-01'),
 (1200003, 1800002, 10000012, NULL, 'Rx', '连翘、金银花、炙麻黄、炒苦杏仁、石膏、板蓝根等。', '本品为胶囊剂。',
  '清瘟解毒，宣肺泄热。用于治疗流行性感冒属热毒袭肺证，症见发热、恶寒、肌肉酸痛、咽干咽痛。', '每粒装0.35g',
  '口服。一次4粒，一日3次。', '偶见胃肠道不适。', '尚不明确。', '风寒感冒者不适用。', NULL, '密封。', '24粒/盒。',
  '24个月', '国药准字Z00000003', NULL, '2010-05-01');

INSERT INTO drug_info (id, pid, drugID, relation_id, res_id, issued, name_cn, name_en, name_view, name_view_encode,
  ab_phonetic) VALUES
 (1, 0, 1200001, 101, 1, '2007-03-12', '阿莫西林胶囊', 'Amoxicillin Capsules', '阿莫西林胶囊(华东示例制药)', 'amoxilinjiaonang1', 'amxljn'),
 (2, 0, 1200001, 102, 2, '2008-05-20', '阿莫西林胶囊', 'Amoxicillin Capsules', '阿莫西林胶囊(北方示例药业)', 'amoxilinjiaonang2', 'amxljn'),
 (3, 0, 1200002, 103, 1, '2009-08-01', '阿莫西林克拉维酸钾片', 'Amoxicillin and Clavulanate Potassium Tablets', '阿莫西林克拉维酸钾片', 'amoxilinkelaweisuanjiapian', 'amxlklwsjp'),
 (4, 0, 1200003, 104, 1, '2010-01-15', '阿莫西林颗粒', 'Amoxicillin Granules', '阿莫西林颗粒', 'amoxilinkeli', 'amxlkl'),
 (5, 0, 1200004, 105, 1, '2006-11-02', '阿司匹林肠溶片', 'Aspirin Enteric-coated Tablets', '阿司匹林肠溶片', 'asipilinchangrongpian', 'asplcrp'),
 (6, 0, 1200005, 106, 1, '2005-04-18', '华法林钠片', 'Warfarin Sodium Tablets', '华法林钠片', 'huafalinnapian', 'hflnp'),
 (7, 0, 1200006, 107, 1, '2011-06-30', '布洛芬缓释胶囊', 'Ibuprofen Sustained-release Capsules', '布洛芬缓释胶囊', 'buluofenhuanshijiaonang', 'blfhsjn'),
 (8, 0, 1800001, 1200001, 1, '2008-02-01', '板蓝根颗粒', 'Banlangen Keli', '板蓝根颗粒(南方示例中药)', 'banlangenkeli1', 'blgkl'),
 (9, 0, 1800001, 1200002, 2, '2009-03-01', '板蓝根颗粒', 'Banlangen Keli', '板蓝根颗粒(西部示例制药)', 'banlangenkeli2', 'blgkl'),
 (10, 0, 1800002, 1200003, 1, '2010-05-01', '连花清瘟胶囊', 'Lianhua Qingwen Jiaonang', '连花清瘟胶囊', 'lianhuaqingwenjiaonang', 'lhqwjn');

INSERT INTO DrugCategory VALUES
 (1, '化学药品', '化学药品', 'Chemical Drugs'),
 (2, '抗感染药', '抗感染药', 'Anti-infectives'),
 (3, '青霉素类', '青霉素类', 'Penicillins'),
 (4, 'β-内酰胺酶抑制剂复方', 'β-内酰胺酶抑制剂复方', 'Beta-lactamase Inhibitor Combinations'),
 (5, '解热镇痛抗炎药', '解热镇痛抗炎药', 'Antipyretic Analgesics'),
 (6, '水杨酸类', '水杨酸类', 'Salicylates'),
 (7, '芳基丙酸类', '芳基丙酸类', 'Arylpropionic Acids'),
 (8, '血液系统用药', '血液系统用药', 'Blood Drugs'),
 (9, '抗凝血药', '抗凝血药', 'Anticoagulants'),
 (10, '清热剂', '清热剂', 'Heat-clearing Formulas'),
 (11, '清热解毒剂', '清热解毒剂', 'Heat-clearing and Detoxifying Formulas'),
 (12, '神经系统用药', '神经系统用药', 'Nervous System Drugs'),
 (13, '治疗精神障碍药', '治疗精神障碍药', 'Psychiatric Drugs'),
 (14, '麻醉药及其辅助用药', '麻醉药及其辅助用药', 'Anaesthetics and Adjuncts'),
 (15, '心血管系统用药', '心血管系统用药', 'Cardiovascular Drugs'),
 (16, '呼吸系统用药', '呼吸系统用药', 'Respiratory Drugs'),
 (17, '消化系统用药', '消化系统用药', 'Digestive System Drugs'),
 (18, '泌尿系统用药', '泌尿系统用药', 'Urinary System Drugs'),
 (19, '内分泌系统用药', '内分泌系统用药', 'Endocrine Drugs'),
 (20, '抗变态反应药', '抗变态反应药', 'Antiallergic Drugs'),
 (21, '免疫系统用药', '免疫系统用药', 'Immune System Drugs'),
 (22, '抗肿瘤药', '抗肿瘤药', 'Antineoplastic Drugs'),
 (23, '维生素、矿物质类药', '维生素、矿物质类药', 'Vitamins and Minerals'),
 (24, '调节水、电解质及酸碱平衡药', '调节水、电解质及酸碱平衡药', 'Fluid, Electrolyte and Acid-base Drugs'),
 (25, '营养药', '营养药', 'Nutritional Drugs'),
 (26, '皮肤科用药', '皮肤科用药', 'Dermatological Drugs'),
 (27, '眼科用药', '眼科用药', 'Ophthalmic Drugs'),
 (28, '耳鼻喉科用药', '耳鼻喉科用药', 'Otorhinolaryngological Drugs'),
 (29, '妇产科用药', '妇产科用药', 'Obstetric and Gynaecological Drugs');

INSERT INTO DrugCategoryTree VALUES
 (1500001, 1, 'H'), (1500002, 2, 'H01'), (1500003, 3, 'H0101'), (1500004, 4, 'H0102'),
 (1500005, 5, 'H02'), (1500006, 6, 'H0201'), (1500007, 7, 'H0202'), (1500008, 8, 'H03'), (1500009, 9, 'H0301'),
 (1500010, 10, 'Z0291'), (1500011, 11, 'Z029101'),
 (1500012, 12, 'H04'), (1500013, 13, 'H05'), (1500014, 14, 'H06'), (1500015, 15, 'H07'), (1500016, 16, 'H08'), (1500017, 17, 'H09'),
 (1500018, 18, 'H10'), (1500019, 19, 'H11'), (1500020, 20, 'H12'), (1500021, 21, 'H13'), (1500022, 22, 'H14'), (1500023, 23, 'H15'),
 (1500024, 24, 'H16'), (1500025, 25, 'H17'), (1500026, 26, 'H18'), (1500027, 27, 'H19'), (1500028, 28, 'H20'), (1500029, 29, 'H21');

INSERT INTO drug_classify VALUES
 (1200001, 1500003, 'H0101'), (1200003, 1500003, 'H0101'), (1200002, 1500004, 'H0102'),
 (1200004, 1500006, 'H0201'), (1200006, 1500007, 'H0202'), (1200005, 1500009, 'H0301'),
 (1800001, 1500011, 'Z029101'), (1800002, 1500011, 'Z029101');

INSERT INTO DrugDrugCheck VALUES
 (1, 1300001, NULL, 1300004, NULL, '凝血酶原时间', '<药一>可能改变肠道菌群，减少维生素K合成',
  '合用时应监测INR，必要时调整<药二>剂量。', '<药一>与<药二>合用，可使<药二>的抗凝作用增强<参>1</参>。', '慎用', NULL),
 (2, 1300003, '口服', 1300004, '口服', '出血', '<药一>抑制血小板聚集并损伤胃黏膜',
  '避免合用；确需合用时使用低剂量<药一>并密切监测出血征象。', '<药一>与<药二>合用，出血风险显著增加<参>2</参><参>3</参>。', '避免合用', NULL),
 (3, 1300004, NULL, 1300005, NULL, '出血', '<药二>抑制血小板功能并可致胃肠道出血',
  '合用时监测INR及出血征象。', '<药二>可增强<药一>的抗凝作用<参>2</参>。', '慎用', NULL),
 (4, 1300003, NULL, 1300005, NULL, '抗血小板作用', '<药二>竞争性阻碍<药一>与环氧化酶结合',
  '需要<药一>心血管保护时，应在服用<药一>后再服用<药二>。', '<药二>可减弱低剂量<药一>的抗血小板作用<参>4</参>。', '注意', NULL);

INSERT INTO DrugDrugCheckRefs VALUES
 (1, 1, 1, 'Davydov L, Yermolnik M, Cuni LJ', 'Warfarin and amoxicillin/clavulanate drug interaction', 'Ann Pharmacother. 2003;37(3):367-370', NULL, '阿莫西林', '华法林', NULL, NULL),
 (2, 2, 2, 'Holbrook AM, et al.', 'Systematic overview of warfarin and its drug and food interactions', 'Arch Intern Med. 2005;165(10):1095-1106', NULL, '阿司匹林', '华法林', NULL, NULL),
 (3, 2, 3, 'Hansen ML, et al.', 'Risk of bleeding with single, dual, or triple therapy with warfarin, aspirin, and clopidogrel', 'Arch Intern Med. 2010;170(16):1433-1441', NULL, '阿司匹林', '华法林', NULL, NULL),
 (4, 3, 2, 'Holbrook AM, et al.', 'Systematic overview of warfarin and its drug and food interactions', 'Arch Intern Med. 2005;165(10):1095-1106', NULL, '华法林', '布洛芬', NULL, NULL),
 (5, 4, 4, 'Catella-Lawson F, et al.', 'Cyclooxygenase inhibitors and the antiplatelet effects of aspirin', 'N Engl J Med. 2001;345(25):1809-1817', NULL, '阿司匹林', '布洛芬', NULL, NULL);
