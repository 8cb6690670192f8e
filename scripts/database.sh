#!/usr/bin/env bash
# Starts the program's database: MariaDB from Debian's packages, on localhost only, with its data
# directory under .db/ in the project. Creates the database "velrilix", the empty database
# "velrilix_alt" (the old version's database, see README), the tests' database "velrilix_test"
# and the accounts that data/connect/velrilixDefault.properties names. Runs again without harm.
set -eu
cd "$(dirname "$0")/.."
DB_DIR="$PWD/.db"
SOCKET="$DB_DIR/mysqld.sock"

if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi

client() { mariadb --protocol=socket --socket="$SOCKET" -uroot "$@"; }

if ! mariadb-admin --socket="$SOCKET" -uroot ping >/dev/null 2>&1; then
  if [ ! -d "$DB_DIR/data/mysql" ]; then
    mkdir -p "$DB_DIR/data"
    mariadb-install-db --no-defaults --user="$(id -un)" --datadir="$DB_DIR/data" \
      --auth-root-authentication-method=socket >/dev/null
  fi
  # The program's SQL is MySQL of its time: no STRICT_TRANS_TABLES and no ANSI_QUOTES.
  mariadbd --no-defaults --user="$(id -un)" --datadir="$DB_DIR/data" --socket="$SOCKET" \
    --pid-file="$DB_DIR/mysqld.pid" --bind-address=127.0.0.1 --port=3306 \
    --sql-mode=NO_ENGINE_SUBSTITUTION --character-set-server=utf8mb4 \
    --log-error="$DB_DIR/mysqld.err" >/dev/null 2>&1 &
  for _ in $(seq 1 60); do
    mariadb-admin --socket="$SOCKET" -uroot ping >/dev/null 2>&1 && break
    sleep 1
  done
fi

client <<'SQL'
CREATE DATABASE IF NOT EXISTS velrilix CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS velrilix_alt CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS velrilix_test CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'velrilixadmin'@'localhost' IDENTIFIED BY 'admin';
CREATE USER IF NOT EXISTS 'velrilixadmin'@'127.0.0.1' IDENTIFIED BY 'admin';
GRANT ALL PRIVILEGES ON velrilix.* TO 'velrilixadmin'@'localhost', 'velrilixadmin'@'127.0.0.1';
GRANT ALL PRIVILEGES ON velrilix_alt.* TO 'velrilixadmin'@'localhost', 'velrilixadmin'@'127.0.0.1';
GRANT ALL PRIVILEGES ON velrilix_test.* TO 'velrilixadmin'@'localhost', 'velrilixadmin'@'127.0.0.1';
CREATE USER IF NOT EXISTS 'velrilixuser'@'localhost' IDENTIFIED BY 'velrilix';
CREATE USER IF NOT EXISTS 'velrilixuser'@'127.0.0.1' IDENTIFIED BY 'velrilix';
GRANT SELECT, INSERT, UPDATE, DELETE ON velrilix.* TO 'velrilixuser'@'localhost', 'velrilixuser'@'127.0.0.1';
GRANT SELECT, INSERT, UPDATE, DELETE ON velrilix_test.* TO 'velrilixuser'@'localhost', 'velrilixuser'@'127.0.0.1';
SQL
echo "MariaDB runs on localhost:3306 (data in .db/)"
