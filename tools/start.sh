#!/usr/bin/env bash
# Starts the app in its host: the server replacement (stubs/server) on this machine, then
# SplashActivity with the real App under Robolectric (AppStart), led on as a user is. The screen
# it reaches is saved as target/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.includeArtifactIds=gson -Dmdep.outputFile=target/server.cp
java -cp "target/test-classes:$(cat target/server.cp)" com.gartadex.server.AppServer 8731 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q surefire:test -Dtest=AppStart
echo "screen saved: target/screen.png"
