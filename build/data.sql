-- The bundled database src/main/assets/data.db: sqlite3 src/main/assets/data.db < build/data.sql
PRAGMA user_version = 1;
CREATE TABLE categories_grammar (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE categories_grammar_sub (id INTEGER PRIMARY KEY, id_cat INTEGER, name TEXT);
CREATE TABLE level (id INTEGER PRIMARY KEY, sub_categories_id INTEGER, name TEXT);
CREATE TABLE question (id INTEGER PRIMARY KEY, content TEXT);
CREATE TABLE option (id INTEGER PRIMARY KEY, question_id INTEGER, content TEXT, correct INTEGER);
CREATE TABLE level_question (id INTEGER PRIMARY KEY, level_id INTEGER, question_id INTEGER);
CREATE TABLE level_score (id INTEGER PRIMARY KEY AUTOINCREMENT, level_id INTEGER, score INTEGER);
CREATE TABLE categories_lessons_grammar (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE grammar_lessons (id INTEGER PRIMARY KEY, id_cat INTEGER, name TEXT, description TEXT);

INSERT INTO categories_grammar VALUES (1, 'Les articles'), (2, 'Les verbes');
INSERT INTO categories_grammar_sub VALUES
  (1, 1, 'Articles définis et indéfinis'), (2, 1, 'Articles partitifs'),
  (3, 2, 'Le présent'), (4, 2, 'Le passé composé');
INSERT INTO level VALUES
  (1, 1, 'Niveau 1'), (2, 1, 'Niveau 2'), (3, 2, 'Niveau 1'), (4, 3, 'Niveau 1'), (5, 4, 'Niveau 1');
INSERT INTO question VALUES
  (1, '___ soleil brille aujourd''hui.'),
  (2, 'J''ai acheté ___ pomme au marché.'),
  (3, '___ enfants jouent dans le parc.'),
  (4, 'C''est ___ amie de Paul.'),
  (5, 'Nous avons visité ___ musée du Louvre.'),
  (6, 'Je bois ___ eau chaque matin.'),
  (7, 'Il mange ___ pain au petit déjeuner.'),
  (8, 'Nous ___ au cinéma ce soir.'),
  (9, 'Tu ___ très bien le français.'),
  (10, 'Ils ___ leurs devoirs avant le dîner.'),
  (11, 'Hier, elle ___ à la gare à huit heures.'),
  (12, 'Samedi dernier, nous ___ un très bon film.');
INSERT INTO option VALUES
  (1, 1, 'Le', 1), (2, 1, 'La', 0), (3, 1, 'Les', 0),
  (4, 2, 'une', 1), (5, 2, 'un', 0), (6, 2, 'des', 0),
  (7, 3, 'Les', 1), (8, 3, 'Le', 0), (9, 3, 'Un', 0),
  (10, 4, 'une', 1), (11, 4, 'un', 0), (12, 4, 'des', 0),
  (13, 5, 'le', 1), (14, 5, 'la', 0), (15, 5, 'les', 0),
  (16, 6, 'de l''', 1), (17, 6, 'du', 0), (18, 6, 'de la', 0),
  (19, 7, 'du', 1), (20, 7, 'de la', 0), (21, 7, 'des', 0),
  (22, 8, 'allons', 1), (23, 8, 'allez', 0), (24, 8, 'vont', 0),
  (25, 9, 'parles', 1), (26, 9, 'parle', 0), (27, 9, 'parlez', 0),
  (28, 10, 'finissent', 1), (29, 10, 'finissons', 0), (30, 10, 'finit', 0),
  (31, 11, 'est arrivée', 1), (32, 11, 'a arrivé', 0), (33, 11, 'est arrivé', 0),
  (34, 12, 'avons vu', 1), (35, 12, 'sommes vus', 0), (36, 12, 'avons vue', 0);
INSERT INTO level_question (level_id, question_id) VALUES
  (1, 1), (1, 2), (1, 3), (2, 4), (2, 5), (3, 6), (3, 7), (4, 8), (4, 9), (4, 10), (5, 11), (5, 12);
INSERT INTO categories_lessons_grammar VALUES (1, 'Les noms et les articles'), (2, 'Les temps des verbes');
INSERT INTO grammar_lessons VALUES
  (1, 1, 'Le genre des noms',
   '<h2>Masculin ou féminin</h2><p>Chaque nom français est masculin ou féminin : <b>le livre</b>, <b>la table</b>.</p><p>On forme souvent le féminin en ajoutant <b>-e</b> : un ami, une amie.</p>'),
  (2, 1, 'Les articles définis et indéfinis',
   '<h2>Les articles</h2><p>Défini : <b>le</b>, <b>la</b>, <b>l''</b>, <b>les</b> (une chose connue).</p><p>Indéfini : <b>un</b>, <b>une</b>, <b>des</b> (une chose non précisée).</p><p>Devant une voyelle, le et la deviennent <b>l''</b> : l''école.</p>'),
  (3, 1, 'Les articles partitifs',
   '<h2>Une quantité non comptée</h2><p><b>du</b> pain, <b>de la</b> confiture, <b>de l''</b>eau, <b>des</b> épinards.</p><p>Après une négation, on emploie <b>de</b> : je ne bois pas de café.</p>'),
  (4, 2, 'Le présent de l''indicatif',
   '<h2>Le présent</h2><p>Verbes en <b>-er</b> : je parle, tu parles, il parle, nous parlons, vous parlez, ils parlent.</p><p>Verbes en <b>-ir</b> : je finis, nous finissons, ils finissent.</p>'),
  (5, 2, 'Le passé composé',
   '<h2>Le passé composé</h2><p>Auxiliaire <b>avoir</b> ou <b>être</b> au présent, puis le participe passé : j''ai mangé, elle est partie.</p><p>Avec être, le participe s''accorde avec le sujet : elles sont arrivées.</p>');
