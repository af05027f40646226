#!/usr/bin/env bash
# Compiles a private copy of the work tree, so that several people can compile at once without sharing target/:
#   build/try.sh NAME [LIST] [more mvn args]
# LIST is a file in build/excluded.txt's form (default: build/excluded.txt); give build/nothing.txt for the
# whole tree. Needs the libraries installed once: mvn -B -q install -pl build/libs -am
set -uo pipefail
name=$1; list=${2:-}; shift $(( $# < 2 ? $# : 2 ))
here=$(cd "$(dirname "$0")/.." && pwd)
dest=/tmp/try-$name
mkdir -p "$dest"
rm -rf "$dest/src" "$dest/stubs" "$dest/build/app/pom.xml"
cp -a "$here/src" "$here/stubs" "$here/pom.xml" "$dest/"
mkdir -p "$dest/build/app" && cp -a "$here/build/"*.sh "$here/build/"*.py "$here/build/"*.txt "$dest/build/" && cp "$here/build/app/pom.xml" "$dest/build/app/"
[ -n "$list" ] && cp "$list" "$dest/build/excluded.txt"
# at most four compiles at once, so that the machine's memory holds them
for i in 1 2 3 4; do exec 9>/tmp/try-slot-$i; flock -n 9 && break; exec 9>&-; done
{ true >&9; } 2>/dev/null || { exec 9>/tmp/try-slot-$((RANDOM % 4 + 1)); flock 9; }
export AARS=$here/build/libs/target/aars
cd "$dest/build/app" && mvn -B -o -q compile "$@" 2>&1 | sed "s#$dest/build/app/target/src/##g"
