#!/bin/sh
# Runs the app in Robolectric from its launcher against the server stand-in (seeded from
# stubs/server/seed.json on a free local port): logs in, taps the named views, and writes a PNG
# and the visible texts of each step to target/run/.
# Usage: ./run.sh [user password] [tap ...]   (tap: a view's id name or its visible text; name=text types into it)
cd "$(dirname "$0")" || exit 1
args=""
for a in "$@"; do args="$args|$a"; done
mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false -Drun.args="$args" || exit 1
ls target/run
