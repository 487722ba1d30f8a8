#!/usr/bin/env bash
# The device's part for running the app here: starts the app under Robolectric from its launcher, with the
# stand-in backend, and reads the device's commands from standard input (README "Start", stubs/device).
# Arguments starting with -D go to the JVM (e.g. -Dstandin.port=8080). MVN names the Maven command (default mvn).
set -euo pipefail
cd "$(dirname "$0")/.."

jvm=()
for a in "$@"; do
  case "$a" in
    -D*) jvm+=("$a") ;;
    *) echo "usage: build/start.sh [-Dname=value ...] < commands" >&2; exit 2 ;;
  esac
done

# Build what the start needs when it is missing or older than the sources (build output goes to stderr).
cp=target/start-classpath.txt
stamp=target/test-classes/device/Start.class
if [ ! -f "$stamp" ] || [ ! -f "$cp" ] || [ -n "$(find src stubs pom.xml -newer "$stamp" -type f -print -quit)" ]; then
  ${MVN:-mvn} -B -q test-compile dependency:build-classpath -Dmdep.outputFile="$cp" -Dmdep.includeScope=test </dev/null >&2
  touch "$stamp"
fi

exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -Djava.awt.headless=true ${jvm[@]+"${jvm[@]}"} \
  -cp "target/test-classes:target/classes:$(cat "$cp")" device.Start
