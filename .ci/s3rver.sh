#!/usr/bin/env bash
# Object storage for 001_exam: the npm package s3rver (an S3-compatible server) on 127.0.0.1:4568,
# access key / secret S3RVER / S3RVER, data under /tmp/s3rver-data, with the buckets that the
# minio.*-bucket settings of 001_exam's application.yml name. Safe to run twice.
set -euo pipefail
cd "$(dirname "$0")/.."
prefix=${S3RVER_HOME:-/opt/s3rver}
bin="$prefix/node_modules/.bin/s3rver"
port=${S3RVER_PORT:-4568}
if [ ! -x "$bin" ]; then
  command -v npm >/dev/null || { apt-get update -qq; DEBIAN_FRONTEND=noninteractive apt-get install -y -qq npm >/dev/null; }
  mkdir -p "$prefix"
  npm install --prefix "$prefix" --no-audit --no-fund --loglevel=error s3rver@3.7.1 >/dev/null
fi
if curl -s -o /dev/null "http://127.0.0.1:$port/"; then
  echo "s3rver already up on 127.0.0.1:$port"; exit 0
fi
args=(); names=()
for b in $(sed -n 's/^ *[a-z-]*-bucket: *\([a-z0-9.-]*\).*/\1/p' 001_exam/src/main/resources/application.yml); do
  args+=(--configure-bucket "$b"); names+=("$b")
done
mkdir -p /tmp/s3rver-data
nohup "$bin" -d /tmp/s3rver-data -a 127.0.0.1 -p "$port" --silent "${args[@]}" >/tmp/s3rver.log 2>&1 &
for _ in $(seq 30); do curl -s -o /dev/null "http://127.0.0.1:$port/" && break; sleep 1; done
curl -s -o /dev/null "http://127.0.0.1:$port/" || { cat /tmp/s3rver.log; exit 1; }
echo "s3rver up on 127.0.0.1:$port, buckets: ${names[*]}"
