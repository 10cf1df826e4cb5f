#!/usr/bin/env bash
# Build step run by Maven: unpacks the AARs that Maven copied into target/aar, puts their classes on
# the class path (test-only ones on the test class path) and compiles the resources with aapt, making
# R for the app and for each library package.
set -e
t=target
rm -rf $t/aar/x
mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=()
pkgs=()
seen=" "
for a in $t/aar/test/*.aar; do
  n=$(basename "$a" .aar)
  d=$t/aar/x/$n
  unzip -qo "$a" -d "$d"
  out=$t/classes
  [ -f "$t/aar/main/$n.aar" ] || out=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
  done
  [ -f "$t/aar/main/$n.aar" ] || continue
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  # aapt refuses the same resources twice: androidx 1.0.0 repeats some support 28 trees
  if [ -d "$d/res" ]; then
    h=$(cd "$d/res" && find . -type f -exec md5sum {} + | sort | md5sum | cut -c1-32)
    case "$seen" in *" $h "*) ;; *) seen="$seen$h "; res+=(-S "$d/res") ;; esac
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
