#!/usr/bin/env bash
# The start command: runs the program under Robolectric as Android would (src/test/java/start/StartProgram.kt).
#   bash start.sh            the MAIN/LAUNCHER activity (the splash), following each activity it starts
#   bash start.sh home       the HOME activity
# Extra -D options go to Maven, e.g. -Dstart.taps=LanguageActivity:done. A PNG of each screen: target/screens/
set -euo pipefail
cd "$(dirname "$0")"
mode=launcher; [ "${1:-}" = home ] && { mode=home; shift; }
if ! command -v aapt2 >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt
fi
exec mvn -B -ntp test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dstart.mode=$mode "$@"
