CREATE TABLE category (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description TEXT, icon_name TEXT, start INTEGER);
CREATE TABLE story (id INTEGER PRIMARY KEY AUTOINCREMENT, start INTEGER, category_id INTEGER, name TEXT, url TEXT,
    description TEXT, author TEXT, content TEXT, icon_name TEXT, icon BLOB);
CREATE TABLE chapter (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, icon BLOB, description TEXT, url TEXT,
    story_id INTEGER, content BLOB);
INSERT INTO category (id, name, start) VALUES (1, 'Myths', 0), (2, 'fables', 1), (3, 'Épopées', 0);
INSERT INTO story (id, start, category_id, name, author) VALUES
    (1, 0, 1, 'Orpheus', 'Ovid'),
    (2, 0, 1, 'icarus', 'Ovid'),
    (3, 1, 2, 'The Tortoise and the Hare', 'Aesop'),
    (4, 0, 3, 'Roland', 'Turold');
INSERT INTO chapter (name, url, story_id) VALUES
    ('The lyre', 'data:text/html,<p>Orpheus sang, and the stones and the trees followed his song.</p>', 1),
    ('going down', 'data:text/html,<p>He went down to the dead to bring Eurydice back.</p>', 1),
    ('Wings', 'data:text/html,<p>Daedalus made wings of feathers and wax for his son.</p>', 2),
    ('the sun', 'data:text/html,<p>Icarus flew too near the sun, and the wax melted.</p>', 2),
    ('The challenge', 'data:text/html,<p>The hare laughed at the slow tortoise, who asked him to race.</p>', 3),
    ('a nap', 'data:text/html,<p>Far ahead, the hare lay down and slept.</p>', 3),
    ('Finish line', 'data:text/html,<p>The tortoise never stopped, and won the race.</p>', 3),
    ('Roncevaux', 'data:text/html,<p>The rear guard is caught in the pass.</p>', 4),
    ('the horn', 'data:text/html,<p>Roland blows his horn at last.</p>', 4);
