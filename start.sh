#!/usr/bin/env bash
# Starts the replacement backend on this machine (port: first argument, 8080 by default), points the
# app's base-URL setting at it and runs the launcher under Robolectric (src/test/.../StartApp.kt),
# which prints the texts of the screen it ends on and saves target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${1:-8080}
mvn -B -q test-compile
GSON=$(find ~/.m2/repository/com/google/code/gson/gson/2.13.2 -name gson-2.13.2.jar)
java -cp target/test-classes:$GSON com.fenvarix.massageenvy.stubserver.StubServer "$PORT" > target/backend.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
until grep -q 'Stub backend at' target/backend.log; do sleep 0.2; done
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstartapp.baseUrl="http://127.0.0.1:$PORT/api/" | grep -v '^\[\|^$' || true
echo "Backend log: target/backend.log"
