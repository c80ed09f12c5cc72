#!/usr/bin/env bash
# Run by Maven in generate-sources: unzips the AARs that maven-dependency-plugin copied to
# target/aars (classes into target/classes or target/test-classes), then runs Debian's aapt over the
# app's and the AARs' resources: R.java for the app and every AAR package, and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res && mkdir -p $T/aar-res $T/classes $T/test-classes $T/generated-sources/r
res_args=() pkgs=()
for aar in $T/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") name=$(basename "$aar" .aar) dir=$T/aar-res/$name
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  mkdir -p "$dir" && unzip -qqo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
  done
  [ "$scope" = test ] && continue
  # aapt v1 does not know aapt2's <id name="x"/>
  if [ -d "$dir/res" ]; then
    grep -rlZ '<id name=' "$dir/res" | xargs -0r sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' || true
    res_args+=(-S "$dir/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# framework-res (API 29) lacks android:lStar (API 31), which androidx.core declares: a one-attribute
# package named "android" supplies it.
stub=$T/android-stub
mkdir -p $stub/res/values
echo '<manifest package="android"/>' > $stub/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $stub/res/values/attrs.xml
run() { "$@" > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }; grep -vE "entry ?[cC]ount" $T/aapt.log || true; }
run aapt package -f -x -M $stub/AndroidManifest.xml -S $stub/res -F $stub.apk
extra=$(IFS=:; echo "${pkgs[*]}")
run aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -I $stub.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
