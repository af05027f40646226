#!/usr/bin/env bash
# The start command: runs the built app (StartApp on Robolectric) once, without building, so that several users
# can run at once on one build. Build first with `mvn -B -q install -DskipTests`. Its arguments are the
# run's -D settings (-Duser=NAME, -Dsteps="...", -Dcontacts=..., -Dsms=FILE, ...).
set -euo pipefail
cd "$(dirname "$0")/app"
cp=target/test-classes:target/classes:target/config:target/test-libs:$(cat target/classpath.txt)
exec java -Xmx4g -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  "$@" -cp "$cp" org.junit.runner.JUnitCore start.StartApp
