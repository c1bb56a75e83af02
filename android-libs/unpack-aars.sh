#!/usr/bin/env bash
# Unpacks each AAR in $1 into $1/<name>/, merges its classes.jar (and libs/*.jar) into the class
# directory $2, and fixes the three things in library res/ that Debian's aapt v1 refuses:
# a format on an android: attr inside a declare-styleable, "@id/" forward references, and <id name=".."/>.
set -euo pipefail
aars=$1
classes=$2
mkdir -p "$classes"
for aar in "$aars"/*.aar "$aars"/test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in "$aars"/test/*) continue ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g' \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  fi
done
rm -f "$classes"/META-INF/MANIFEST.MF "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA
