#!/usr/bin/env bash
# Starts a second MariaDB on 127.0.0.1:3307 (server-id 2, datadir /var/lib/mysql-replica) as a replica of the
# one on 127.0.0.1:3306 that .ci/services starts (009/010's HA monitor reads its SHOW SLAVE STATUS).
# First run: seeds it from a dump of 3306 (so it also has the dev/dev user) and starts replication.
# Safe to run twice: a running replica is left alone, a stopped one is started, its replication restarted.
set -euo pipefail
dir=/var/lib/mysql-replica sock=/run/mysqld/mysqld-replica.sock
replica() { mariadb --no-defaults -uroot -S "$sock" "$@"; }
mariadb-admin ping --silent >/dev/null 2>&1 || bash "$(dirname "$0")/services"

if ! mariadb-admin --no-defaults -uroot -S "$sock" ping --silent >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  [ -d "$dir/mysql" ] || mariadb-install-db --no-defaults --user=mysql --datadir="$dir" --skip-test-db >/dev/null
  (mariadbd --no-defaults --user=mysql --datadir="$dir" --socket="$sock" --pid-file=/run/mysqld/mysqld-replica.pid \
    --bind-address=127.0.0.1 --port=3307 --server-id=2 --relay-log=replica-relay-bin \
    --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci >/tmp/mariadb-replica.log 2>&1 &)
  for _ in $(seq 60); do mariadb-admin --no-defaults -uroot -S "$sock" ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi

if [ -z "$(replica -e 'SHOW SLAVE STATUS')" ]; then
  mariadb -e "CREATE USER IF NOT EXISTS 'repl'@'localhost' IDENTIFIED BY 'repl';
    CREATE USER IF NOT EXISTS 'repl'@'127.0.0.1' IDENTIFIED BY 'repl';
    GRANT REPLICATION SLAVE ON *.* TO 'repl'@'localhost';
    GRANT REPLICATION SLAVE ON *.* TO 'repl'@'127.0.0.1';"
  replica -e "CHANGE MASTER TO MASTER_HOST='127.0.0.1', MASTER_PORT=3306, MASTER_USER='repl', MASTER_PASSWORD='repl'"
  # --master-data=1 ends the dump's CHANGE MASTER at the binlog position the snapshot was taken at
  mariadb-dump --all-databases --single-transaction --master-data=1 --flush-privileges | replica
fi
replica -e "START SLAVE"
for _ in $(seq 30); do
  [ "$(replica -e 'SHOW SLAVE STATUS\G' | grep -cE 'Slave_(IO|SQL)_Running: Yes')" = 2 ] && break; sleep 1
done
echo "replica up: mariadb 127.0.0.1:3307 (dev/dev),$(replica -e 'SHOW SLAVE STATUS\G' | grep -E 'Slave_(IO|SQL)_Running:' | tr -s ' \n' ' ')"
